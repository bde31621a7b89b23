package com.meltarix.portal.android.lib.util;

/** Wrapper for time functions. */
public class TimeHelper {

    /**
     * Current time in milliseconds.
     *
     * @see System#currentTimeMillis
     */
    public long getCurrentTimeMillis() {
        // Goes through an instance method so a test can swap the clock for a fixed one.
        return System.currentTimeMillis();
    }
}
