package com.mopub.common;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Buffered reader that returns lines ending in LF and drops a CR right before it; "ab\r\ncd\n"
 * yields "ab", then "cd". buffer is null once closed, pos is the next unread index and end is the
 * end of valid data.
 */
class LineReader implements Closeable {
    private byte[] buffer;
    private final Charset charset;
    private int end;
    private int pos;
    private final InputStream in;

    /**
     * Only the US-ASCII charset is accepted; any other charset throws IllegalArgumentException.
     */
    public LineReader(InputStream in, int capacity, Charset charset) {
        if (in == null || charset == null) {
            throw null;
        } else if (capacity < 0) {
            throw new IllegalArgumentException("capacity <= 0");
        } else if (charset.equals(StandardCharsets.US_ASCII)) {
            this.in = in;
            this.charset = charset;
            this.buffer = new byte[capacity];
        } else {
            throw new IllegalArgumentException("Unsupported encoding");
        }
    }

    public LineReader(InputStream in, Charset charset) {
        this(in, 8192, charset);
    }

    @Override
    public void close() throws IOException {
        // The wrapped stream serves as the lock, so close and readLine never interleave.
        synchronized (this.in) {
            if (this.buffer != null) {
                this.buffer = null;
                this.in.close();
            }
        }
    }

    public String readLine() throws IOException {
        synchronized (this.in) {
            if (this.buffer == null) {
                throw new IOException("LineReader is closed");
            }
            // With pos == end == 0 at start, the first call fills the buffer.
            if (this.pos >= this.end) {
                fillBuffer();
            }
            for (int index = this.pos; index != this.end; index++) {
                if (this.buffer[index] == (byte) 10) {
                    // Drop a carriage return right before the line feed
                    int lineEnd = index;
                    if (index != this.pos && this.buffer[index - 1] == (byte) 13) {
                        lineEnd = index - 1;
                    }
                    String res = new String(this.buffer, this.pos, lineEnd - this.pos, this.charset.name());
                    this.pos = index + 1;
                    return res;
                }
            }
            // Slow path for a line that crosses a refill; the extra 80 bytes leave room for the
            // rest of the line.
            ByteArrayOutputStream out = new ByteArrayOutputStream((this.end - this.pos) + 80) {
                @Override
                public String toString() {
                    // Strips a CR that ended the previous buffer when the LF arrives at the start
                    // of the next one.
                    int length = (count > 0 && buf[count - 1] == (byte) 13) ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, LineReader.this.charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };
            while (true) {
                out.write(this.buffer, this.pos, this.end - this.pos);
                // If the refill throws, pos >= end still holds, so a later call refills instead of
                // rescanning bytes already copied into out.
                this.end = -1;
                fillBuffer();
                for (int index = this.pos; index != this.end; index++) {
                    if (this.buffer[index] == (byte) 10) {
                        if (index != this.pos) {
                            out.write(this.buffer, this.pos, index - this.pos);
                        }
                        this.pos = index + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    private void fillBuffer() throws IOException {
        int len = this.in.read(this.buffer, 0, this.buffer.length);
        if (len == -1) {
            // End of stream always throws, so a last line without a trailing LF is never returned.
            throw new EOFException();
        }
        this.pos = 0;
        this.end = len;
    }
}
