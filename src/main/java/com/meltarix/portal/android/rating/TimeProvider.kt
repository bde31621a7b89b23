package com.meltarix.portal.android.rating

/**
 * Abstracts the clock so storage and elapsed-time math can be driven by fixed values.
 */
interface TimeProvider {
    /**
     * @return the current time in milliseconds from the [java.util.Date] epoch
     * @see System.currentTimeMillis
     */
    val currentTime: Long
}
