/*
 * Collects stream helpers. copyAllBytes is the buffered loop behind copyFile and toByteArray.
 * readFully and ensureSkip loop until the exact count is reached or fail with EOFException.
 * closeSafe swallows close failures. Apart from closeQuietly and closeSafe, only copyFile and
 * readFully with close set close the streams they use, and the other methods leave closing to the
 * caller.
 */
package com.meltarix.portal.mobilemessenger.util;

import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream helpers of the messenger: full reads, copies and closes that never throw.
 */
public final class IOUtils {

    private IOUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        closeSafe(closeable);
    }

    public static void closeSafe(Closeable closeable) {
        if (closeable != null) {
            try {
                // Null is ignored, and both IOException and RuntimeException from close are
                // swallowed, so this can run in finally blocks without replacing an earlier
                // failure.
                closeable.close();
            } catch (IOException | RuntimeException ignored) {
                // nothing to do
            }
        }
    }

    public static long copyAllBytes(InputStream in, OutputStream out) throws IOException {
        final byte[] buffer = new byte[8192];
        long total = 0;
        int read;
        // Returns the number of bytes copied and closes neither stream.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
            total += read;
        }
        return total;
    }

    public static void copyFile(File source, File destination) throws IOException {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(destination)) {
            copyAllBytes(in, out);
        }
    }

    /** Skips exactly count bytes, failing with EOFException if the stream ends first. */
    public static void ensureSkip(InputStream in, long count) throws IOException {
        while (count > 0) {
            final long skipped = in.skip(count);
            // skip may return 0 before the end, so a single read() tells a stalled skip from the
            // end of the stream. For example, with count 10, skip gives 4 and then 0, and read
            // gets a byte, which leaves 5.
            if (skipped <= 0) {
                if (in.read() == -1) throw new EOFException();
                count--;
            } else {
                count -= skipped;
            }
        }
    }

    /** Size of the file behind the descriptor, -1 if it can't be read. */
    public static long getFDSize(FileDescriptor fileDescriptor) {
        try {
            // The size comes from the file channel, without reading the data.
            return new FileInputStream(fileDescriptor).getChannel().size();
        } catch (IOException e) {
            return -1;
        }
    }

    /** Fills the whole buffer, failing with EOFException if the stream ends first. */
    public static void readFully(InputStream in, byte[] buffer) throws IOException {
        int offset = 0;
        while (offset < buffer.length) {
            // read may return fewer bytes than asked, so the loop continues from the new offset;
            // an empty buffer returns at once.
            final int read = in.read(buffer, offset, buffer.length - offset);
            if (read == -1) throw new EOFException();
            offset += read;
        }
    }

    public static byte[] readFully(InputStream in, int length, boolean close) throws IOException {
        final byte[] buffer = new byte[length];
        try {
            readFully(in, buffer);
        } finally {
            // The stream is closed even when readFully throws.
            if (close) closeSafe(in);
        }
        return buffer;
    }

    public static byte[] toByteArray(InputStream in) throws IOException {
        final java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        copyAllBytes(in, out);
        return out.toByteArray();
    }
}
