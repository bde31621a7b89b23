/*
 * Maps each upstream Unit signal to one Boolean warning flag read from the quota repository.
 */
package com.meltarix.portal.android.onlinestorage.restfsrepository

import com.meltarix.portal.android.lib.digitalstorage.DigitalStorageUnit
import com.meltarix.portal.android.lib.digitalstorage.toStorageSize
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class QuotaRepositorySpecialMap1(
    private val flow: Flow<Unit>,
    private val repository: QuotaRepository
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // True if quota is low against 25 MB or a transfer failed on exceeded quota; the queue
        // check is skipped once the first part is true.
        flow.collect { value: Unit ->
            collector.emit(repository.isUserQuotaLow(25.toStorageSize(DigitalStorageUnit.MEGABYTES)) || repository.transferQueueHelper.hasQuotaExceededFailedItem())
        }
    }
}
