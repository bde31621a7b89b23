/*
 * Deserializes JSON from a stream into the requested type, returning null instead of failing when
 * the stream holds no tokens at all.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.meltarix.portal.android.lib.util.Io;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

import timber.log.Timber;

public class JacksonUtils {

    private JacksonUtils() {
    }

    public static <T> T readValueOrNull(
            final ObjectMapper objectMapper,
            final InputStream src,
            final JavaType valueType)
            throws IOException {

        JsonParser parser = null;
        try {

            parser = objectMapper.readerFor(valueType).getFactory().createParser(src);
            // A fresh parser is not yet on a token, so it is moved to the first one before any
            // check.
            if (!parser.hasCurrentToken()) {
                parser.nextToken();
            }

            if (!parser.hasCurrentToken()) {
                // No first token means the stream was empty.
                return null;
            }

            return objectMapper.<T>readValue(parser, valueType);

        } catch (EOFException e) {
            Timber.d("Trying to parse an empty stream");
        } finally {
            Io.closeQuietly(parser);
        }
        return null;
    }


}
