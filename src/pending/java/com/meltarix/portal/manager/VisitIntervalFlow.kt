/*
 * Maps each upstream preferences snapshot to the regular visit interval in seconds, emitting one
 * value per snapshot.
 */
package com.meltarix.portal.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class Tracking2DataStoreManagerSpecialInlinedMapClosure13(private val flow: Flow<Preferences>) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        // A missing key yields 60 * 30 = 1800 seconds, the same default as the debug drawer visit
        // interval.
        flow.collect { preferences ->
            collector.emit(preferences[VISIT_INTERVAL_IN_SECONDS] ?: 60 * 30)
        }
    }
}
