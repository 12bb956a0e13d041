/*
 * Tests that filters stacked over a ByteBuffer pass writes, reads, reset, clear and the read-only
 * flag through to the innermost buffer. A minimal filter is nested twice so each call crosses two
 * filter layers before it reaches the buffer.
 */
package com.evmebex.io;

import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class BufferFilterTest {
    /** A caller's filter that only passes calls on. */
    static class PassFilter extends BufferFilter<ByteArrayInputStream, ByteArrayOutputStream> {
        PassFilter(Buffer<ByteArrayInputStream, ByteArrayOutputStream> buffer) {
            super(buffer);
        }

        @Override
        public ByteArrayInputStream getInputStream() {
            // The cast narrows the stream from the held buffer in to this filter's declared stream
            // type.
            return (ByteArrayInputStream) in.getInputStream();
        }

        @Override
        public ByteArrayOutputStream getOutputStream() {
            return (ByteArrayOutputStream) in.getOutputStream();
        }
    }

    @Test
    void chainedFiltersPassEveryCallOn() throws IOException {
        ByteBuffer inner = new ByteBuffer();
        PassFilter filter = new PassFilter(new PassFilter(inner));
        filter.write(new byte[]{1, 2});
        // Offset 1 and length 1 take only the middle byte, 3, so the buffer ends up holding 1, 2,
        // 3, 4.
        filter.write(new byte[]{9, 3, 9}, 1, 1);
        filter.write(4);
        assertArrayEquals(new byte[]{1, 2, 3, 4}, inner.toByteArray());
        byte[] data = new byte[8];
        assertEquals(1, filter.read());
        // One byte has been read already, so this reads 2 and 3, and the next call gets only the
        // 4.
        assertEquals(2, filter.read(data, 0, 2));
        assertEquals(1, filter.read(data));
        assertEquals(-1, filter.read());
        // reset rewinds the read position without dropping data, so the first byte comes back.
        filter.reset();
        assertEquals(1, filter.read());
        filter.clear();
        assertEquals(0, inner.toByteArray().length);

        // The read-only flag is set on the innermost buffer and must be seen, and enforced,
        // through both filters.
        PassFilter readOnly = new PassFilter(new PassFilter(new ByteBuffer(true)));
        assertTrue(readOnly.isReadOnly());
        assertThrows(IOException.class, () -> readOnly.write(1));
        assertThrows(IllegalStateException.class, readOnly::clear);
    }
}
