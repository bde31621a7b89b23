package com.meltarix.portal.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

// Maps each preferences snapshot to the debug drawer visit interval and forwards it downstream.
class DebugDrawerVisitIntervalCollector(private val collector: FlowCollector<Int>) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // Missing key yields 60 * 30 = 1800 seconds, matching the regular visit interval default.
        collector.emit(value[DEBUG_DRAWER_VISIT_INTERVAL_IN_SECONDS] ?: 60 * 30)
    }
}
