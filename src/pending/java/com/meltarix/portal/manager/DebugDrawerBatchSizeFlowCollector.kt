/*
 * Forwards the debug drawer's batch size from each Preferences snapshot, substituting 100 when
 * DEBUG_DRAWER_BATCH_SIZE is unset; a stored zero still passes through as zero.
 */
package com.meltarix.portal.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class DebugDrawerBatchSizeFlowCollector(private val downstream: FlowCollector<Int>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(
            value = value[DEBUG_DRAWER_BATCH_SIZE] ?: DEFAULT_BATCH_SIZE,
        )
    }

    companion object {
        const val DEFAULT_BATCH_SIZE = 100
    }
}
