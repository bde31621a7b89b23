/*
 * Maps each upstream Unit signal to the current fast quota info, fetched from the repository and
 * otherwise taken from the stored copy.
 */
package com.meltarix.portal.android.onlinestorage.restfsrepository

import com.meltarix.portal.android.onlinestorage.restfsrepository.model.FastQuotaInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class QuotaRepositorySpecialMap3(
    private val flow: Flow<Unit>,
    private val repository: QuotaRepository
) : Flow<FastQuotaInfo?> {
    override suspend fun collect(collector: FlowCollector<FastQuotaInfo?>) {
        // Emits once per signal; the value is null only when the fetch yields nothing and no
        // stored info exists.
        flow.collect { value: Unit ->
            // Falls back to the stored quota info when fetching fails
            collector.emit(repository.getFastQuota().getOrNull() ?: repository.quotaStore.storedFastQuotaInfo)
        }
    }
}
