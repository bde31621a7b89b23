/*
 * Emits the Int stored under MAX_EVENT_COUNT_TO_STORE from each Preferences snapshot, or 1000 when
 * the key is unset.
 */
package com.meltarix.portal.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class MaxEventCountCollector(private val unsafeFlow: FlowCollector<Int>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        return unsafeFlow.emit(value[MAX_EVENT_COUNT_TO_STORE] ?: 1000)
    }
}
