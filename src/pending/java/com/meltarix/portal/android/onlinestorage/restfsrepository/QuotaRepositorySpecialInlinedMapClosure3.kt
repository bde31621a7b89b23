/*
 * For each Unit signal from upstream, fetches the fast quota and emits it, or emits the locally
 * stored quota instead when the fetch yields nothing.
 */
package com.meltarix.portal.android.onlinestorage.restfsrepository

import com.meltarix.portal.android.onlinestorage.restfsrepository.model.FastQuotaInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class QuotaRepositorySpecialInlinedMapClosure3(
    private val upstream: Flow<Unit>,
    private val quotaRepository: QuotaRepository
) : Flow<FastQuotaInfo?> {

    override suspend fun collect(collector: FlowCollector<FastQuotaInfo?>) {
        // Each signal starts a new request, so emissions follow upstream one to one.
        upstream.collect {
            // Falls back to the locally stored quota when the request fails
            val fastQuotaInfo = quotaRepository.getFastQuota().getOrNull() ?: quotaRepository.quotaStore.getStoredFastQuotaInfo()
            // A null is emitted only when both the fetch result and the stored value are null.
            collector.emit(fastQuotaInfo)
        }
    }
}
