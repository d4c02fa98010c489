package com.mopub.common;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Buffered reader that returns lines ending in LF and drops a CR right before it; "ab\r\ncd\n"
 * yields "ab", then "cd". g is null once closed, h is the next unread index and i is the end of
 * valid data.
 */
class d_2 implements Closeable {
    private byte[] g;
    private final Charset f;
    private int i;
    private int h;
    private final InputStream b;

    /**
     * Only the DiskLruCacheUtil.a charset is accepted; any other charset throws
     * IllegalArgumentException.
     */
    public d_2(InputStream in, int capacity, Charset charset) {
        if (in == null || charset == null) {
            throw null;
        } else if (capacity < 0) {
            throw new IllegalArgumentException("capacity <= 0");
        } else if (charset.equals(DiskLruCacheUtil.a)) {
            this.b = in;
            this.f = charset;
            this.g = new byte[capacity];
        } else {
            throw new IllegalArgumentException("Unsupported encoding");
        }
    }

    public d_2(InputStream in, Charset charset) {
        this(in, 8192, charset);
    }

    @Override
    public void close() throws IOException {
        // The wrapped stream serves as the lock, so close and readLine never interleave.
        synchronized (this.b) {
            if (this.g != null) {
                this.g = null;
                this.b.close();
            }
        }
    }

    public String readLine() throws IOException {
        synchronized (this.b) {
            if (this.g == null) {
                throw new IOException("LineReader is closed");
            }
            // With h == i == 0 at start, the first call fills the buffer.
            if (this.h >= this.i) {
                b();
            }
            for (int index = this.h; index != this.i; index++) {
                if (this.g[index] == (byte) 10) {
                    // Drop a carriage return right before the line feed
                    int lineEnd = index;
                    if (index != this.h && this.g[index - 1] == (byte) 13) {
                        lineEnd = index - 1;
                    }
                    String res = new String(this.g, this.h, lineEnd - this.h, this.f.name());
                    this.h = index + 1;
                    return res;
                }
            }
            // Slow path for a line that crosses a refill; the extra 80 bytes leave room for the
            // rest of the line.
            ByteArrayOutputStream out = new ByteArrayOutputStream((this.i - this.h) + 80) {
                @Override
                public String toString() {
                    // Strips a CR that ended the previous buffer when the LF arrives at the start
                    // of the next one.
                    int length = (count > 0 && buf[count - 1] == (byte) 13) ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, d_2.this.f.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };
            while (true) {
                out.write(this.g, this.h, this.i - this.h);
                // If the refill throws, h >= i still holds, so a later call refills instead of
                // rescanning bytes already copied into out.
                this.i = -1;
                b();
                for (int index = this.h; index != this.i; index++) {
                    if (this.g[index] == (byte) 10) {
                        if (index != this.h) {
                            out.write(this.g, this.h, index - this.h);
                        }
                        this.h = index + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    private void b() throws IOException {
        int len = this.b.read(this.g, 0, this.g.length);
        if (len == -1) {
            // End of stream always throws, so a last line without a trailing LF is never returned.
            throw new EOFException();
        }
        this.h = 0;
        this.i = len;
    }
}
