/*
 * Emits the Boolean stored under DEBUG_DRAWER_IS_TRACKING2_ENABLED for each Preferences snapshot,
 * and reads an absent key as false.
 */
package com.meltarix.portal.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class Tracking2EnabledCollector(private val unsafeFlow: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        return unsafeFlow.emit(value[DEBUG_DRAWER_IS_TRACKING2_ENABLED] ?: false)
    }
}
