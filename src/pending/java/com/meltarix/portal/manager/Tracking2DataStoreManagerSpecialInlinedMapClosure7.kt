/*
 * Wraps a Preferences flow so each collector receives the batch size per snapshot via
 * BatchSizeFlowCollector, which supplies the default of 100.
 */
package com.meltarix.portal.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class Tracking2DataStoreManagerSpecialInlinedMapClosure7(private val upstream: Flow<Preferences>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(BatchSizeFlowCollector(collector))
    }
}
