/*
 * Tests ByteBuffer as an in-memory byte store with a read position that runs independently of
 * appends. It checks that reads return exactly the bytes written, that a slice constructor starts
 * from part of an array, that read-only buffers refuse writes and clear but still read and rewind,
 * and which exception each bad argument raises and in what order the checks run.
 */
package com.evmebex.io;

import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class ByteBufferTest {
    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    /** Reads everything the buffer gives, checking that it ends with -1. */
    private static String readAll(Buffer<?, ?> buffer) throws IOException {
        // A single read of up to 64 bytes is enough here because every test string is shorter than
        // that.
        byte[] data = new byte[64];
        int n = buffer.read(data);
        assertEquals(-1, buffer.read());
        // read returns -1 when nothing is left, and a negative length would make the String
        // constructor throw, so it is clamped to 0.
        return new String(data, 0, Math.max(n, 0), StandardCharsets.US_ASCII);
    }

    @Test
    void readsBackExactlyTheBytesWritten() throws IOException {
        ByteBuffer buffer = new ByteBuffer();
        buffer.write(bytes("hello"));
        // Offset 1 and length 3 of "xabcx" append only "abc".
        buffer.write(bytes("xabcx"), 1, 3);
        buffer.write('!');
        assertEquals("helloabc!", readAll(buffer));
        // Bytes written after everything has been read are still readable, since the read position
        // stays where the last read stopped and only "more" is returned.
        buffer.write(bytes("more"));
        assertEquals("more", readAll(buffer));
        // toByteArray returns every byte written, whatever the read position.
        assertArrayEquals(bytes("helloabc!more"), buffer.toByteArray());

        // Offset 3 and length 4 start the buffer with "3456"; the later write appends after that
        // slice.
        ByteBuffer slice = new ByteBuffer(bytes("0123456789"), 3, 4);
        slice.write(bytes("ab"));
        assertEquals("3456ab", readAll(slice));
    }

    @Test
    void readOnlyBufferReadsButRejectsWritesAndClear() throws IOException {
        ByteBuffer buffer = new ByteBuffer(bytes("data"), true);
        assertEquals("data", readAll(buffer));
        IOException e = assertThrows(IOException.class, () -> buffer.write('x'));
        assertEquals("Buffer is read only.", e.getMessage());
        assertThrows(IOException.class, () -> buffer.write(bytes("x")));
        assertThrows(IllegalStateException.class, buffer::clear);
        // reset is allowed on a read-only buffer, unlike clear.
        buffer.reset();
        assertEquals("data", readAll(buffer));
    }

    @Test
    void clearEmptiesAndResetRewinds() throws IOException {
        ByteBuffer buffer = new ByteBuffer(bytes("abc"));
        assertEquals("abc", readAll(buffer));
        buffer.reset();
        assertEquals("abc", readAll(buffer));

        // clear drops both the contents and the read position, so later writes are read from the
        // start.
        buffer.clear();
        assertEquals(-1, buffer.read());
        assertEquals(0, buffer.toByteArray().length);
        buffer.write(bytes("new"));
        assertEquals("new", readAll(buffer));
        assertArrayEquals(bytes("new"), buffer.toByteArray());
    }

    @Test
    void readOnlyCheckComesBeforeNullAndBoundsChecks() {
        ByteBuffer buffer = new ByteBuffer(true);
        // A read-only buffer throws IOException even for a null array or out-of-range bounds, so
        // the read-only check runs first.
        assertThrows(IOException.class, () -> buffer.write(null, 0, 0));
        assertThrows(IOException.class, () -> buffer.write(new byte[2], 1, 5));
    }

    @Test
    void badFromOrLengthIsRejected() {
        ByteBuffer buffer = new ByteBuffer();
        byte[] data = new byte[10];
        // With a 10-byte array: a negative from, a negative length, from 11 past the end, and 8
        // plus 3 making 11, each exceed the array.
        assertThrows(IllegalArgumentException.class, () -> buffer.write(data, -1, 1));
        assertThrows(IllegalArgumentException.class, () -> buffer.write(data, 0, -1));
        assertThrows(IllegalArgumentException.class, () -> buffer.write(data, 11, 0));
        assertThrows(IllegalArgumentException.class, () -> buffer.write(data, 8, 3));
        // Rejected writes append nothing.
        assertEquals(0, buffer.toByteArray().length);

        assertThrows(IllegalArgumentException.class, () -> new ByteBuffer(data, -1, 1));
        assertThrows(IllegalArgumentException.class, () -> new ByteBuffer(data, 2, -1));
        assertThrows(IllegalArgumentException.class, () -> new ByteBuffer(data, 11, 0));
        assertThrows(IllegalArgumentException.class, () -> new ByteBuffer(data, 8, 3));
    }

    @Test
    void nullArraysAreRejected() {
        ByteBuffer buffer = new ByteBuffer();
        assertThrows(NullPointerException.class, () -> buffer.write(null));
        assertThrows(NullPointerException.class, () -> buffer.write(null, 0, 0));
        assertThrows(NullPointerException.class, () -> buffer.read(null));
        assertThrows(NullPointerException.class, () -> new ByteBuffer(null));
        assertThrows(NullPointerException.class, () -> new ByteBuffer(null, 0, 0));
    }
}
