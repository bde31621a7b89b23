/*
 * Maps each upstream preferences snapshot to the debug drawer expiry threshold in minutes,
 * emitting one value per snapshot.
 */
package com.meltarix.portal.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class Tracking2DataStoreManagerSpecialInlinedMapClosure10(private val flow: Flow<Preferences>) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        // A missing key yields 60 * 24 * 7 = 10080 minutes, one week.
        flow.collect { preferences ->
            collector.emit(preferences[DEBUG_DRAWER_EXPIRE_THRESHOLD_IN_MINUTES] ?: 60 * 24 * 7)
        }
    }
}
