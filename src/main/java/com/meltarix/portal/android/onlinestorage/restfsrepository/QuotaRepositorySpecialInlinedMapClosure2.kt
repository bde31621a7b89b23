/*
 * Maps every upstream Boolean, true or false alike, to one Unit emission, so downstream learns
 * only that a value arrived.
 */
package com.meltarix.portal.android.onlinestorage.restfsrepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class QuotaRepositorySpecialInlinedMapClosure2(
    private val upstream: Flow<Boolean>
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect {
            // The Boolean itself is dropped, and the emission count matches the upstream count.
            collector.emit(Unit)
        }
    }
}
