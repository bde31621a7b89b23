/*
 * Discards each upstream Boolean and emits Unit in its place, so consumers learn that a value
 * arrived but not which one.
 */
package com.meltarix.portal.android.onlinestorage.restfsrepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class QuotaRepositorySpecialMap2(
    private val flow: Flow<Boolean>,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        flow.collect { value: Boolean ->
            collector.emit(Unit)
        }
    }
}
