package com.evmebex.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A buffer which may be used to support writing high-level information
 * before reading. A protocol buffer reads and writes bytes and converts them
 * to the expected object implementation.
 *
 */
public interface ProtocolBuffer<T extends InputStream, E extends OutputStream, A> extends Buffer<T, E> {
    /**
     * Reads and constructs an object from data. This method blocks until an
     * object is returned or an IOException occurs.
     *
     * @return The expected object read from the data.
     * @throws IOException If an I/O error occurs.
     */
    A readProtocol() throws IOException;

    /**
     * Writes an object implementation of the type A to this protocol buffer.
     * This method does not return any data and declares no checked exceptions.
     *
     * @param protocol The protocol object to write to the data buffer.
     */
    void writeProtocol(A protocol);
}
