/*
 * Event with no state; the static next() returns a new instance per call.
 */
package com.meltarix.portal.android.onlinestorage.shares

class DatabaseChangedEvent {
    companion object {
        @JvmStatic
        operator fun next() : DatabaseChangedEvent{
            return DatabaseChangedEvent()
        }
    }
}
