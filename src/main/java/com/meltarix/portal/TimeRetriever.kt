package com.meltarix.portal

import android.os.SystemClock

/**
 * To test classes which is related to time.
 * Overwrite the methods "get CurrentTime..()" to mock the current time.
 */
open class TimeRetriever {

    /** Property form of [getCurrentTimeMillis] (callers read it as `currentTimeMillis`). */
    val currentTimeMillis: Long
        @JvmName("currentTimeMillisProperty") get() = getCurrentTimeMillis()

    open fun getCurrentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    open fun getCurrentTimeSeconds(): Long {
        // Integer division truncates. For example, 1999 ms gives 1 s.
        return System.currentTimeMillis() / 1000
    }

    open fun getUptimeMillis(): Long {
        // Uptime excludes deep sleep, so it suits measuring intervals, not wall-clock time.
        return SystemClock.uptimeMillis()
    }
}
