/*
 * Stateless event; the static next() builds a new instance every call.
 */
package com.meltarix.portal.android.onlinestorage.shares

class ShareSyncedEvent {
    companion object {
        @JvmStatic
        operator fun next() : ShareSyncedEvent{
            return ShareSyncedEvent()
        }
    }
}
