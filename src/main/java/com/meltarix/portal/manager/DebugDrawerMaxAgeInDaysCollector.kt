/*
 * Maps each Preferences snapshot to the debug drawer max age, or 14 when the key is unset, and
 * forwards that Int to the wrapped collector.
 */
package com.meltarix.portal.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class DebugDrawerMaxAgeInDaysCollector(private val collector: FlowCollector<Int>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val value1 = value[DEBUG_DRAWER_MAX_AGE_IN_DAYS] ?: 14
        collector.emit(value1)
    }
}
