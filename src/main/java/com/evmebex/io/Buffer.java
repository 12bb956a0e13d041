package com.evmebex.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * An interface which models a read and write buffer for readability and
 * maintainability of a read/write system. A buffer can be a network I/O buffer
 * or just a normal buffer available to all threads.
 *
 */
public interface Buffer<T extends InputStream, E extends OutputStream> {
    /**
     * Reads a single byte from the underlying input stream.
     *
     * @return The byte read, or -1 signalling end of stream.
     * @throws IOException If an I/O error occurs.
     */
    int read() throws IOException;

    /**
     * Reads from the underlying input stream into the given data array. Default
     * from and length parameters are 0, and data.length, respectively. When an
     * exception occurs no guarantee can be made about the state of this buffer
     * or the data array.
     *
     * @param data The data array to read into.
     * @return The amount of bytes read or -1 on end of stream.
     * @throws IOException If an I/O error occurs.
     */
    int read(byte[] data) throws IOException;

    /**
     * Reads from the buffer into the given data array. When an exception occurs
     * this buffer and the data array may be left in an unknown state.
     *
     * @param data   The data array to read into.
     * @param from   The offset from which to start writing.
     * @param length The amount of bytes to read.
     * @return The amount of bytes read or -1 on end of stream.
     * @throws IOException If an I/O error occurs.
     */
    int read(byte[] data, int from, int length) throws IOException;

    /**
     * Writes a single byte to the underlying output stream.
     *
     * @param b The byte to write.
     * @throws IOException If an I/O error occurs.
     */
    void write(int b) throws IOException;

    /**
     * Writes and appends all bytes contained in data to this buffer output
     * stream.
     *
     * @param data The byte array containing data to write into this buffer.
     * @throws IOException If an I/O error occurs.
     */
    void write(byte[] data) throws IOException;

    /**
     * Writes and appends length bytes of data, starting at from, to this
     * buffer output stream.
     *
     * @param data   The byte array containing data to write into this buffer.
     * @param from   The offset from which to start writing.
     * @param length The amount of bytes to write.
     * @throws IOException If an I/O error occurs.
     */
    void write(byte[] data, int from, int length) throws IOException;

    /**
     * Clears all resources of this buffer and resets the underlying streams.
     * Clearing a read-only buffer may result in {@link java.lang.IllegalStateException}.
     *
     * @throws IOException              If an I/O error occurs.
     * @throws IllegalStateException    If this buffer is read-only and clear is called.
     */
    void clear() throws IOException;

    /**
     * Resets the underlying streams without clearing any resources.
     *
     * @throws IOException If an I/O error occurs.
     */
    void reset() throws IOException;

    /**
     * Indicates whether this buffer is read-only or not. Writing to a read-only
     * buffer should throw an IOException.
     *
     * @return True if this buffer is read only.
     */
    boolean isReadOnly();

    /**
     * Returns the underlying input stream this buffer reads from.
     *
     * @return The underlying input stream.
     */
    T getInputStream();

    /**
     * Returns the underlying output stream this buffer writes to.
     *
     * @return The underlying output stream.
     */
    E getOutputStream();
}
