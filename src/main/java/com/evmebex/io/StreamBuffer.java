package com.evmebex.io;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A (partial) implementation of {@link Buffer}. A stream buffer is a simple
 * implementation of the buffer interface using an underlying input and output
 * stream.
 * <br/><br/>
 * Calling {@link #clear()} or {@link #reset()} has no effect on this buffer.
 * Calling {@link #isReadOnly()} always returns false, so writing to this
 * buffer is possible.
 *
 */
public class StreamBuffer extends AbstractBuffer<BufferedInputStream, BufferedOutputStream> {
    private final BufferedInputStream input;
    private final BufferedOutputStream output;

    public StreamBuffer(InputStream input, OutputStream output) {
        if (input == null || output == null) {
            throw new NullPointerException("Given parameters may not be null.");
        }

        // An already buffered stream is used as is, so no second buffering layer is added around
        // it.
        this.input = (input instanceof BufferedInputStream) ? (BufferedInputStream) input :
                new BufferedInputStream(input);
        // Written bytes sit in the BufferedOutputStream until it is flushed. Neither clear nor
        // reset flushes.
        this.output = (output instanceof BufferedOutputStream) ? (BufferedOutputStream) output :
                new BufferedOutputStream(output);
    }

    /**
     * No-op by design, so clear never throws here even though the interface allows
     * IllegalStateException.
     */
    @Override
    public void clear() throws IOException {

    }

    @Override
    public void reset() throws IOException {

    }

    @Override
    public boolean isReadOnly() {
        // Always writable, so the write checks in AbstractBuffer never reject.
        return false;
    }

    @Override
    public BufferedInputStream getInputStream() {
        return input;
    }

    @Override
    public BufferedOutputStream getOutputStream() {
        return output;
    }
}
