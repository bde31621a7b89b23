/*
 * Reads the Int stored under DEBUG_DRAWER_MAX_EVENT_COUNT_TO_STORE from each Preferences snapshot
 * and emits it, or emits 1000 when that key is absent.
 */
package com.meltarix.portal.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class DebugDrawerMaxEventCountCollector(private val unsafeFlow: FlowCollector<Int>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        return unsafeFlow.emit(value[DEBUG_DRAWER_MAX_EVENT_COUNT_TO_STORE] ?: 1000)
    }
}
