/*
 * Escapes bytes written through it so they can sit inside a JSON string literal.
 * FilterOutputStream routes array writes through write(int) one byte at a time, so every byte
 * passes the checks below. Bytes from 0x80 up, such as UTF-8 continuation bytes, fail every check
 * and pass through unchanged.
 */
package com.meltarix.portal.k9ui.restmail;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class JsonStringOutputStream extends FilterOutputStream {

    private static final char ESCAPING_CHARACTER = '\\';

    public JsonStringOutputStream(OutputStream outStream) {
        super(outStream);
    }

    @Override
    public void write(int oneByte) throws IOException {
        // A quote or backslash gets a backslash in front and is then written itself by the final
        // branch, so a quote becomes \".
        if (oneByte == '\"' || oneByte == ESCAPING_CHARACTER) {
            super.write(ESCAPING_CHARACTER);
        }

        // Control characters below 0x20 are escaped: the common ones by letter, the rest as
        // unicode escapes, which JSON requires.
        if (oneByte == '\r') {
            super.write(ESCAPING_CHARACTER);
            super.write('r');
        } else if (oneByte == '\n') {
            super.write(ESCAPING_CHARACTER);
            super.write('n');
        } else if (oneByte == '\t') {
            super.write(ESCAPING_CHARACTER);
            super.write('t');
        } else if (oneByte == '\b') {
            super.write(ESCAPING_CHARACTER);
            super.write('b');
        } else if (oneByte == '\f') {
            super.write(ESCAPING_CHARACTER);
            super.write('f');
        } else if ((oneByte & 0xFF) < 0x20) {
            out.write(String.format("\\u%04x", oneByte & 0xFF).getBytes(StandardCharsets.US_ASCII));
        } else {
            super.write(oneByte);
        }
    }
}
