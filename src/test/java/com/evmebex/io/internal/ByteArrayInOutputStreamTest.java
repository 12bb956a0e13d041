/*
 * Tests that the input view of ByteArrayInOutputStream reads bytes written to the stream after the
 * view was obtained, and that the same view instance is returned on every call.
 */
package com.evmebex.io.internal;

import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

class ByteArrayInOutputStreamTest {
    @Test
    void inputViewReadsExactlyTheWrittenBytes() {
        ByteArrayInOutputStream stream = new ByteArrayInOutputStream();
        ByteArrayInputStream view = stream.getInputStream();
        // Before any write the view is empty and reports end of stream.
        assertEquals(-1, view.read());
        stream.write(new byte[]{'a', 'b', 'c'}, 0, 3);
        byte[] data = new byte[64];
        // The view sees the three bytes written after it was created, and asking for 64 yields
        // only those three.
        assertEquals(3, view.read(data, 0, data.length));
        assertArrayEquals(new byte[]{'a', 'b', 'c'}, Arrays.copyOf(data, 3));
        assertEquals(-1, view.read());
        assertSame(view, stream.getInputStream());
    }
}
