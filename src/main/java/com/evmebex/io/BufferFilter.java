package com.evmebex.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A class which enhances the functionality of other buffers. A buffer filter
 * holds a reference to a buffer. All interface method calls are deferred to
 * the buffer it has a reference to.
 * <p/>
 * A buffer filter allows for the chaining of several enhancements to an already
 * implemented buffer.
 *
 */
public abstract class BufferFilter<T extends InputStream, E extends OutputStream> extends AbstractBuffer<T, E> {
    /**
     * Raw type: the wrapped buffer's stream types need not match T and E of this filter. Every
     * call below goes straight to it.
     */
    protected volatile Buffer in;

    /**
     * A null buffer is accepted here and only fails on the first delegated call.
     */
    public BufferFilter(Buffer buffer) {
        in = buffer;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int read() throws IOException {
        return in.read();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int read(byte[] data) throws IOException {
        return in.read(data);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int read(byte[] data, int from, int length) throws IOException {
        return in.read(data, from, length);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void write(int b) throws IOException {
        in.write(b);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void write(byte[] data) throws IOException {
        // This goes to the wrapped buffer's write(byte[]), not AbstractBuffer's, so the read-only
        // and bounds checks are the wrapped buffer's.
        in.write(data);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void write(byte[] data, int from, int length) throws IOException {
        in.write(data, from, length);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void clear() throws IOException {
        in.clear();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void reset() throws IOException {
        in.reset();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isReadOnly() {
        return in.isReadOnly();
    }
}
