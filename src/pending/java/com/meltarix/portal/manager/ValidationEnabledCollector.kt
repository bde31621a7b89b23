/*
 * Emits the Boolean stored under DEBUG_DRAWER_IS_TRACKING2_VALIDATION_ENABLED for each Preferences
 * snapshot, or false when the key is unset.
 */
package com.meltarix.portal.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ValidationEnabledCollector(private val unsafeFlow: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        return unsafeFlow.emit(value[DEBUG_DRAWER_IS_TRACKING2_VALIDATION_ENABLED] ?: false)
    }
}
