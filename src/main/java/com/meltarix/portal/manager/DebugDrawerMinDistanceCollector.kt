/*
 * Maps each Preferences snapshot to the debug drawer min distance, or 5 when the key is unset, and
 * forwards that Int to the wrapped collector.
 */
package com.meltarix.portal.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class DebugDrawerMinDistanceCollector(private val collector: FlowCollector<Int>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val value1 = value[DEBUG_DRAWER_MIN_DISTANCE] ?: 5
        collector.emit(value1)
    }
}
