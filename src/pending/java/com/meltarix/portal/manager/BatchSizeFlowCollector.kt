/*
 * Maps each Preferences snapshot to the stored BATCH_SIZE and forwards it downstream, emitting
 * DEFAULT_BATCH_SIZE of 100 whenever the key is absent.
 */
package com.meltarix.portal.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class BatchSizeFlowCollector(private val downstream: FlowCollector<Int>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(
            value = value[BATCH_SIZE] ?: DEFAULT_BATCH_SIZE,
        )
    }

    companion object {
        const val DEFAULT_BATCH_SIZE = 100
    }
}
