package com.evmebex.io;

import com.evmebex.io.internal.ByteArrayInOutputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * A buffer implementation which can be extended to create a protocol read/write
 * buffer. This buffer does not support decryption or encryption.
 *
 */
public class ByteBuffer extends AbstractBuffer<ByteArrayInputStream, ByteArrayOutputStream> {
    private final ByteArrayInOutputStream output;
    private final boolean readOnly;

    public ByteBuffer() {
        this(false);
    }

    public ByteBuffer(boolean readOnly) {
        this(new byte[0], readOnly);
    }

    public ByteBuffer(byte[] initData) {
        this(initData, false);
    }

    /**
     * A null initData throws NullPointerException here, before the four-argument constructor's own
     * null check runs.
     */
    public ByteBuffer(byte[] initData, boolean readOnly) {
        this(initData, 0, initData.length, readOnly);
    }

    public ByteBuffer(byte[] initData, int from, int length) {
        this(initData, from, length, false);
    }

    public ByteBuffer(byte[] initData, int from, int length, boolean readOnly) {
        if (initData == null) {
            throw new NullPointerException("Given initial buffer may not be null.");
        }

        this.readOnly = readOnly;
        byte[] buf;
        // A whole-array request is cloned, so later changes to the caller's array never reach this
        // buffer.
        if (from == 0 && length == initData.length) {
            buf = initData.clone();
        } else if (from < 0 || length < 0 || from > initData.length || length > initData.length || from + length > initData.length) {
            throw new IllegalArgumentException("Invalid from and length parameters passed.");
        } else {
            buf = new byte[length];
            System.arraycopy(initData, from, buf, 0, length);
        }

        // The stream starts with count equal to buf.length, so the initial bytes are readable at
        // once and new writes append after them.
        output = new ByteArrayInOutputStream(buf);
    }

    @Override
    public synchronized void clear() throws IOException {
        if (readOnly) {
            throw new IllegalStateException("Cannot clear buffer when read-only is true");
        }
        output.clear();
    }

    @Override
    public synchronized void reset() throws IOException {
        // Reset is allowed on a read-only buffer, unlike clear.
        output.reset();
    }

    @Override
    public boolean isReadOnly() {
        return readOnly;
    }

    /**
     * Returns the bytes this buffer contains as a byte array. This method
     * synchronizes and thus blocks all further write and reads untill it
     * returns with a copy of the internal buffer.
     *
     * @return The internal byte buffer as a byte array.
     */
    public synchronized byte[] toByteArray() {
        return output.toByteArray();
    }

    @Override
    public synchronized ByteArrayInputStream getInputStream() {
        // Always the same view instance, so read position is shared by every caller.
        return output.getInputStream();
    }

    @Override
    public synchronized ByteArrayOutputStream getOutputStream() {
        return output;
    }
}
