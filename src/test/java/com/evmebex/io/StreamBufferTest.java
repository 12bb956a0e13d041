/*
 * Tests StreamBuffer, which reads from a given input stream and writes to a given output stream.
 * Written bytes reach the output only when its stream is flushed; clear and reset are accepted
 * without throwing, and both streams must be non-null.
 */
package com.evmebex.io;

import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

class StreamBufferTest {
    @Test
    void readsFromInputAndWritesToOutputOnFlush() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StreamBuffer buffer = new StreamBuffer(new ByteArrayInputStream(new byte[]{1, 2, 3}), out);
        byte[] data = new byte[8];
        assertEquals(3, buffer.read(data));
        assertEquals(-1, buffer.read());

        buffer.write(new byte[]{4, 5});
        buffer.write(6);
        // On this buffer clear and reset do not throw and do not drop the bytes already written,
        // as the flush below shows.
        buffer.clear();
        buffer.reset();
        assertFalse(buffer.isReadOnly());
        // Nothing has reached the target stream yet: written bytes are held until the flush.
        assertEquals(0, out.size());
        buffer.getOutputStream().flush();
        assertArrayEquals(new byte[]{4, 5, 6}, out.toByteArray());

        assertThrows(NullPointerException.class, () -> new StreamBuffer(null, out));
        assertThrows(NullPointerException.class, () -> new StreamBuffer(new ByteArrayInputStream(data), null));
    }
}
