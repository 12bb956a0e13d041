package com.evmebex.io.internal;

import java.io.ByteArrayInputStream;

/**
 * A read-only byte array input stream which serves as a view for a
 * coupled byte array output stream. This byte array input stream does not
 * support any modifications other than the internal buffer. The coupled byte
 * array output stream should be the only source of modifications. Be aware
 * of other threads modifying the output stream while reading operations are
 * performed on the input stream.
 *
 */
public final class ByteArrayOutInputStream extends ByteArrayInputStream {
    public ByteArrayOutInputStream(ByteArrayInOutputStream byteArrayInOutputStream) {
        // Reads buf and size from the output stream during that stream's constructor, so the view
        // starts on the same array and sees only the bytes written to it.
        super(byteArrayInOutputStream.getInternalBuffer(), 0, byteArrayInOutputStream.size());
    }

    /**
     * Sets the internal buffer of this byte array input stream and the
     * count of bytes in it that may be read. This does not reset the read
     * position.
     *
     * @param buff  The new internal buffer.
     * @param count The count of bytes written to the new internal buffer.
     */
    public synchronized void setInternalBuffer(byte[] buff, int count) {
        // pos is left as is; if count is below pos, reads return -1 until reset.
        buf = buff;
        this.count = count;
    }
}
