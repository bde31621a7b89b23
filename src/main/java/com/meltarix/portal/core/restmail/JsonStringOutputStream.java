package com.meltarix.portal.core.restmail;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Escapes bytes one at a time for use inside a JSON string literal. Other control characters become
 * unicode escapes; non-ASCII bytes pass through unchanged.
 */
public class JsonStringOutputStream extends FilterOutputStream {
    private static final char ESCAPING_CHARACTER = '\\';

    public JsonStringOutputStream(OutputStream out) {
        super(out);
    }

    @Override
    public void write(int value) throws IOException {
        // A quote or backslash gets a backslash in front and is then written as itself by the
        // final else. For example, a quote is written as a backslash followed by a quote.
        if (value == '"' || value == ESCAPING_CHARACTER) {
            super.write(ESCAPING_CHARACTER);
        }
        if (value == '\r') {
            super.write(ESCAPING_CHARACTER);
            super.write('r');
        } else if (value == '\n') {
            super.write(ESCAPING_CHARACTER);
            super.write('n');
        } else if (value == '\t') {
            super.write(ESCAPING_CHARACTER);
            super.write('t');
        } else if (value == '\b') {
            super.write(ESCAPING_CHARACTER);
            super.write('b');
        } else if (value == '\f') {
            super.write(ESCAPING_CHARACTER);
            super.write('f');
        } else if ((value & 0xFF) < 0x20) {
            // Any other control character becomes a unicode escape, which JSON requires. It goes
            // to out directly, since super.write would escape its backslash again.
            out.write(String.format("\\u%04x", value & 0xFF).getBytes(StandardCharsets.US_ASCII));
        } else {
            super.write(value);
        }
    }
}
