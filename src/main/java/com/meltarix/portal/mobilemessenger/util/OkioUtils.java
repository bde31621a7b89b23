package com.meltarix.portal.mobilemessenger.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Okio copies of the messenger.
 */
public final class OkioUtils {

    private OkioUtils() {
    }

    /** Writes everything the stream holds into the file (replacing its content) and closes both. */
    public static void copyAllToFile(InputStream inputStream, File file) throws IOException {
        try (Source source = Okio.source(inputStream); BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.writeAll(source);
        }
    }
}
