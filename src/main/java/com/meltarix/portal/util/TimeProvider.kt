/*
 * Reads the clock, both as wall-clock time and as time since boot.
 */
package com.meltarix.portal.util

import android.os.SystemClock
import javax.inject.Inject

class TimeProvider @Inject constructor() {
    fun getCurrentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    fun getCurrentTimeSeconds(): Long {
        // Integer division truncates, so 1999 ms becomes 1 second.
        return System.currentTimeMillis() / 1000
    }

    fun getUptimeMillis(): Long {
        return SystemClock.uptimeMillis()
    }
}
