/*
 * Reads the Long stored under LAST_SEND_TRACKING_TIME from each Preferences snapshot and forwards
 * it, or forwards 0L when the key is unset.
 */
package com.meltarix.portal.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LastSendTimeCollector(private val unsafeFlow: FlowCollector<Long>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        return unsafeFlow.emit(value[LAST_SEND_TRACKING_TIME] ?: 0L)
    }
}
