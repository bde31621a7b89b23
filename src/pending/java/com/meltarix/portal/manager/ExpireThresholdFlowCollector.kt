/*
 * Turns every Preferences snapshot into the expiry threshold in minutes for the downstream
 * collector, falling back to the default when the key is missing.
 */
package com.meltarix.portal.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ExpireThresholdFlowCollector(private val downstream: FlowCollector<Int>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(
            value = value[EXPIRE_THRESHOLD_IN_MINUTES] ?: DEFAULT_EXPIRE_THRESHOLD_IN_MINUTES,
        )
    }

    companion object {
        /**
         * 10080 minutes is seven days.
         */
        const val DEFAULT_EXPIRE_THRESHOLD_IN_MINUTES = 10080
    }
}
