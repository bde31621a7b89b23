package com.meltarix.portal.mobilemessenger.library.utils;

import android.os.SystemClock;

/**
 * The device's clocks: wall time and time since boot.
 */
public class DefaultAndroidClock implements AndroidClock {

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
