/*
 * Implements each Buffer read and write by forwarding it to the streams that subclasses supply
 * through getInputStream and getOutputStream, leaving clear, reset, isReadOnly and the stream
 * getters to them. Writes consult isReadOnly before touching the output stream, while reads are
 * never gated.
 */
package com.evmebex.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The superclass of all classes which implements the {@link Buffer buffer}
 * interface. Defers all calls to the underlying input and output streams.
 * Should suffice for most implementations.
 *
 */
public abstract class AbstractBuffer<T extends InputStream, E extends OutputStream> implements Buffer<T, E> {
    /**
     * {@inheritDoc}
     */
    @Override
    public int read() throws IOException {
        return getInputStream().read();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void write(int b) throws IOException {
        if (isReadOnly()) {
            throw new IOException("Buffer is read only.");
        }
        getOutputStream().write(b);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int read(byte[] data) throws IOException {
        if (data == null) {
            throw new NullPointerException("data array may not be null.");
        }
        // Funnels into the three-argument read, so a subclass overriding that method changes both
        // overloads.
        return read(data, 0, data.length);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int read(byte[] data, int from, int length) throws IOException {
        // Offset and length are passed through unchecked, leaving validation to the input stream.
        return getInputStream().read(data, from, length);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void write(byte[] data) throws IOException {
        // A null array fails at data.length here, before the read-only check runs.
        write(data, 0, data.length);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void write(byte[] data, int from, int length) throws IOException {
        if (isReadOnly()) {
            throw new IOException("Buffer is read only.");
        }
        if (data == null) {
            throw new NullPointerException("data array may not be null.");
        }
        // With data length 10, from 8 and length 3, from + length is 11, which exceeds 10 and is
        // rejected.
        if (from < 0 || length < 0 || from > data.length || from + length > data.length) {
            throw new IllegalArgumentException("Invalid from or length parameters");
        }
        getOutputStream().write(data, from, length);
    }
}
