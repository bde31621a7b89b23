/*
 * Supplies the current time from the system wall clock.
 */
package com.meltarix.portal.android.rating

class RealTimeProvider : TimeProvider {
    override val currentTime: Long
        get() = System.currentTimeMillis()
}
