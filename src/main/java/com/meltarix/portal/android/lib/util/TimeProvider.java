package com.meltarix.portal.android.lib.util;

/**
 * provides the current time; replaceable in tests
 */
public class TimeProvider {

    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
