/*
 * Maps each upstream preferences snapshot to the regular send interval in seconds, emitting one
 * value per snapshot.
 */
package com.meltarix.portal.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class Tracking2DataStoreManagerSpecialInlinedMapClosure11(private val flow: Flow<Preferences>) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        // A missing key yields 60 * 5 = 300 seconds, the same default as the debug drawer send
        // interval.
        flow.collect { preferences ->
            collector.emit(preferences[SEND_INTERVAL_IN_SECONDS] ?: 60 * 5)
        }
    }
}
