package com.meltarix.portal.android.lib.util;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

import timber.log.Timber;

/**
 * Utilities for normalizing common patterns in working with Jackson.
 */
@SuppressWarnings("checkstyle:HideUtilityClassConstructor")
public class JacksonUtils {

    /**
     * Read an object from the given input source.
     *
     * @param objectMapper The object mapper to use.
     * @param dataSource   The data source to read from.
     * @param typeRef      The type reference.
     * @param <T>          The type.
     * @return The read object.
     */
    public static <T> T readValueOrNull(final ObjectMapper objectMapper,
                                        final InputStream dataSource,
                                        final JavaType typeRef) throws IOException {
        T res = null;
        JsonParser parser = null;
        try {
            parser = objectMapper.reader(typeRef).getFactory().createParser(dataSource);
            // A fresh parser has no current token, so one is pulled first to tell an empty stream
            // from a value.
            if (!parser.hasCurrentToken()) {
                // Maybe we're at the start of the parser's input - so we need to fetch a token to
                // check is we have an object or end of message.
                parser.nextToken();
            }
            // Also we can't read object if end of parser is reached, so
            // we can't use this. If the parser has not current token we can safely assume
            // that the end of the stream was reached, so we just return null.
            if (parser.hasCurrentToken()) {
                // Only reached when a token exists; an empty stream leaves res null instead of
                // failing in readValue.
                res = objectMapper.readValue(parser, typeRef);
            }
        } catch (EOFException e) {
            // EOF can occur mid-value too, so a truncated document also yields null, not only an
            // empty one.
            Timber.d(e, "Trying to parse an empty stream");
            // We want to return null if parsing an empty string happens. Since the EOF might also
            // happen at very different places in the parsing we try to keep it here to prevent
            // crashes.
        } finally {
            // Runs on success, EOF and other IOExceptions alike; other IOExceptions still
            // propagate to the caller.
            Io.closeQuietly(parser);
        }
        return res;
    }

    private JacksonUtils() {
    }
}
