/*
 * Converts header values both ways. Parsing only trims surrounding whitespace. Formatting returns
 * a value only if all of its characters fall in the allowed set, and rejects null.
 */
package com.meltarix.davsync.davclient.http.headers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.dmfs.httpessentials.typedentity.EntityConverter;

/**
 * Header converter for plain string values consisting of tabs, printable ASCII and characters 0x80-0xFF.
 */
public final class PlainStringHeaderConverter implements EntityConverter<String> {

    /**
     * With matches(), the whole value must fit this pattern, so an empty string passes while a
     * single control character such as a newline fails.
     */
    public static final Pattern VALID_CHARS = Pattern.compile("[\t\\x20-\\x7E\\x80-\\xFF]*");

    @Override
    public String value(String valueArg) {
        return valueArg.trim();
    }

    @Override
    public String valueString(String valueArg) {
        if (valueArg != null) {
            Matcher matcher = VALID_CHARS.matcher(valueArg);
            if (matcher.matches()) {
                return valueArg;
            } else {
                throw new IllegalArgumentException("header values contains invalid characters");
            }
        }
        throw new IllegalArgumentException("header values must not be null.");
    }
}
