/*
 * Exposes the debug drawer batch size as a Flow of Int, routing each upstream Preferences snapshot
 * through DebugDrawerBatchSizeFlowCollector.
 */
package com.meltarix.portal.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class Tracking2DataStoreManagerSpecialInlinedMapClosure8(private val upstream: Flow<Preferences>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(DebugDrawerBatchSizeFlowCollector(collector))
    }
}
