/*
 * Exposes wall-clock milliseconds and milliseconds since boot excluding deep sleep, both read
 * fresh on every access.
 */
package com.meltarix.portal.android.lib.util

import android.os.SystemClock

class CurrentTime {
    val millis: Long
        get() = System.currentTimeMillis()
    val uptimeMillis: Long
        get() = SystemClock.uptimeMillis()
}
