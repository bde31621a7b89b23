package com.meltarix.portal.android.lib.util;

import android.util.Log;

import timber.log.Timber;

/**
 * {@link Timber.Tree} for release builds to only log errors and assertions to the console.
 * Thereby this tree strips off verbose, debug, info, and warning logs to leave the output simple.
 */
public class TimberReleaseTree extends Timber.Tree {

    /**
     * The maximum allowed string length for an android log message.
     */
    private static final int MAX_LOG_LENGTH = 4000;

    /**
     * {@inheritDoc}
     */
    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        // This only ignores messages with a lower priority than errors and thereby making
        // verbose, debug, info and warning messages effectively invisible.
        if (priority < Log.ERROR) {
            // ERROR and ASSERT are the only priorities that reach the console.
            return;
        }

        // Messages shorter than the limit go out in a single call without splitting.
        if (message.length() < MAX_LOG_LENGTH) {
            if (priority == Log.ASSERT) {
                Log.wtf(tag, message);
            } else {
                Log.println(priority, tag, message);
            }
            return;
        }

        // Split by line, then ensure each line can fit into Log's maximum length.
        for (int i = 0, length = message.length(); i < length; i++) {
            int newline = message.indexOf('\n', i);
            // The last line has no '\n', so it runs to the end of the message.
            newline = newline != -1 ? newline : length;
            do {
                // Cuts a long line into chunks: a 9000-char line gives 4000, 4000 and 1000.
                int end = Math.min(newline, i + MAX_LOG_LENGTH);
                String part = message.substring(i, end);
                if (priority == Log.ASSERT) {
                    Log.wtf(tag, part);
                } else {
                    Log.println(priority, tag, part);
                }
                // After the inner loop i sits on the '\n', and the outer i++ skips it, so newlines
                // are never logged.
                i = end;
            } while (i < newline);
        }
    }
}
