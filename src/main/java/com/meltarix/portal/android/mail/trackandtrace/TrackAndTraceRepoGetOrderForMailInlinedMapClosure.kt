/*
 * Maps each emitted list of orders to the order with the latest creation time.
 */
package com.meltarix.portal.android.mail.trackandtrace

import com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.GenericOrderWithShipmentsAndTracking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TrackAndTraceRepoGetOrderForMailInlinedMapClosure(private val source: Flow<List<GenericOrderWithShipmentsAndTracking>>) :
    Flow<GenericOrderWithShipmentsAndTracking?> {

    override suspend fun collect(collector: FlowCollector<GenericOrderWithShipmentsAndTracking?>) {
        source.collect { flowList ->
            val firstItem = flowList.maxByOrNull { it.genericOrderEntity.creationTime }
            // An empty list yields null, so collectors also learn when no order exists; when
            // creation times tie, the earliest such element in the list wins.
            collector.emit(firstItem)
        }
    }
}
