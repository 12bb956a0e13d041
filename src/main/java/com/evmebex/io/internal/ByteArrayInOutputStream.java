package com.evmebex.io.internal;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A byte array output stream containing a {@link ByteArrayInputStream} view
 * of this byte array output stream. Whenever this byte array output stream is
 * modified the byte array input stream will update its internal buffer.
 * <br/><br/>
 * This class does not perform synchronisation on the {@link ByteArrayOutInputStream}
 * and relies on this streams synchronization by writing/reseting and
 * modifying operations. Thus care should be taken not to directly modify the
 * coupled byte array input stream.
 *
 */
public class ByteArrayInOutputStream extends ByteArrayOutputStream {
    private static final byte[] EMPTY_BUF = {};
    /**
     * Created in every constructor, so write, reset and setInternalBuffer may rely on it being
     * non-null.
     */
    private ByteArrayOutInputStream input;

    /**
     * Creates a new {@code ByteArrayInOutputStream}, with a buffer
     * capacity of the specified size, in bytes.
     *
     * @param size the initial size.
     * @throws IllegalArgumentException if size is negative.
     */
    public ByteArrayInOutputStream(int size) {
        super(size);
        // The view must exist before any write, since every write forwards buf to it.
        getInputStream();
    }

    public ByteArrayInOutputStream() {
        getInputStream();
    }

    /**
     * Creates a new {@code ByteArrayInOutputStream}, with initial
     * internal buffer set to {@code buf}.
     *
     * @param buf the initial internal buffer.
     */
    public ByteArrayInOutputStream(byte[] buf) {
        this();
        // this() must run first so input exists; setInternalBuffer dereferences it. The array is
        // used as is, not copied.
        setInternalBuffer(buf);
    }

    /**
     * Gets a input stream which represents an in-memory view of this
     * byte array output stream. After every write operation on this output
     * stream the returned input stream sees the written bytes. Only one view
     * is ever returned by this method.
     *
     * @return An in-memory input view of this byte array output stream.
     */
    public ByteArrayInputStream getInputStream() {
        if (input == null) {
            input = new ByteArrayOutInputStream(this);
        }
        return input;
    }

    /**
     * Writes the specified byte to this ByteArrayOutputStream.
     *
     * @param b the byte to be written.
     */
    @Override
    public synchronized void write(int b) {
        super.write(b);
        // super.write may replace buf with a larger array when it grows, so the view must be
        // pointed at the current array and count after each write.
        input.setInternalBuffer(buf, count);
    }

    /**
     * Writes {@code len} bytes from the specified byte array
     * starting at offset {@code off} to this ByteArrayOutputStream.
     *
     * @param b   the data.
     * @param off the start offset in the data.
     * @param len the number of bytes to write.
     */
    @Override
    public synchronized void write(byte[] b, int off, int len) {
        super.write(b, off, len);
        // The view's count follows this stream's count, not the array's capacity, so it never
        // shows the unwritten tail of a grown array.
        input.setInternalBuffer(buf, count);
    }

    /**
     * Writes the complete contents of this ByteArrayOutputStream to
     * the specified OutputStream argument, as if by calling the output
     * stream's write method using {@code out.write(buf, 0, count)}.
     *
     * @param out the output stream to which to write the data.
     * @throws IOException if an I/O error occurs.
     */
    @Override
    public synchronized void writeTo(OutputStream out) throws IOException {
        super.writeTo(out);
        // writeTo does not change buf, so this only re-syncs the view.
        input.setInternalBuffer(buf, count);
    }

    /**
     * Returns the underlying byte array contents of this buffered stream.
     *
     * @return The internal buffer containing the bytes in this byte array
     * output stream.
     */
    public synchronized byte[] getInternalBuffer() {
        // Returns the live array, not a copy; changes by the caller show in both streams.
        return buf;
    }

    /**
     * Sets the internal buffer of this byte array output stream. This also
     * wraps the internal buffer as a read-only view for the byte array
     * input stream.
     *
     * @param buf The new internal buffer.
     */
    public synchronized void setInternalBuffer(byte[] buf) {
        this.buf = buf;
        // count is set to the full array length, so every byte of the supplied array counts as
        // written.
        this.count = this.buf.length;
        this.input.setInternalBuffer(buf, count);
    }

    /**
     * Resets the {@code count} field of this
     * {@code ByteArrayInOutputStream} to zero, so that all currently
     * accumulated output in the output stream is discarded.
     * <br/><br/>
     * The input stream view is also reset.
     */
    @Override
    public synchronized void reset() {
        super.reset();
        // Resets the view's read position to its mark, which is 0 unless mark was called. Its
        // buffer and count stay unchanged.
        input.reset();
    }

    /**
     * Clears all buffered bytes written to the output stream and
     * reset the input stream view of the output stream.
     */
    public synchronized void clear() {
        // reset runs first so the view's position is rewound before its buffer is swapped for the
        // empty one; afterwards both counts are 0.
        reset();
        setInternalBuffer(EMPTY_BUF);
    }
}
