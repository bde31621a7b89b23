package com.meltarix.portal.android.onlinestorage.mediabackup.ui

import android.os.SystemClock

/**
 * Provides access to the current time.
 */
class CurrentTime {
    /**
     * Wall-clock time, which can jump when the user changes the clock; uptime only moves forward.
     */
    val millis: Long get() = System.currentTimeMillis()

    /**
     * @see SystemClock.uptimeMillis
     */
    val uptimeMillis: Long get() = SystemClock.uptimeMillis()
}
