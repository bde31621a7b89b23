/*
 * Provides the expiry threshold in minutes as a cold Flow: each collect call subscribes to the
 * upstream Preferences flow anew through ExpireThresholdFlowCollector.
 */
package com.meltarix.portal.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class Tracking2DataStoreManagerSpecialInlinedMapClosure9(private val upstream: Flow<Preferences>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(ExpireThresholdFlowCollector(collector))
    }
}
