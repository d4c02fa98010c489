/*
 * Checks LineReader's line splitting, its end-of-stream behaviour and its argument rules on
 * in-memory US-ASCII streams.
 */
package com.mopub.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class LineReaderTest {
    private static InputStream bytes(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.US_ASCII));
    }

    @Test
    public void readsLinesAcrossRefillsDroppingTheCarriageReturn() throws IOException {
        // A 3-byte buffer makes "ab\r\n" span two fills: the first gives "ab\r" and the LF starts
        // the next one, so the slow path must strip the trailing CR.
        LineReader reader = new LineReader(bytes("ab\r\ncd\n"), 3, StandardCharsets.US_ASCII);
        assertEquals("ab", reader.readLine());
        assertEquals("cd", reader.readLine());
        assertThrows(EOFException.class, reader::readLine);

        // "two" has no closing LF, so it is never returned: the read after "one" reaches end of
        // stream and throws.
        LineReader unfinished = new LineReader(bytes("one\r\ntwo"), StandardCharsets.US_ASCII);
        assertEquals("one", unfinished.readLine());
        assertThrows(EOFException.class, unfinished::readLine);
    }

    @Test
    public void refusesOtherCharsetsAndReadsAfterClose() throws IOException {
        assertThrows(IllegalArgumentException.class, () -> new LineReader(bytes("x\n"), StandardCharsets.UTF_8));
        assertThrows(IllegalArgumentException.class, () -> new LineReader(bytes("x\n"), -1, StandardCharsets.US_ASCII));

        LineReader reader = new LineReader(bytes("x\n"), StandardCharsets.US_ASCII);
        reader.close();
        assertThrows(IOException.class, reader::readLine);
    }
}
