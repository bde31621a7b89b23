/*
 * Converts each order entity emitted by the source into a Shippable using the repo's converter,
 * and emits the results in the same order.
 */
package com.meltarix.portal.android.mail.trackandtrace

import com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.GenericOrderWithShipmentsAndTracking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TrackAndTraceRepoGetOrderForMailInlinedMapClosure2(private val source: Flow<GenericOrderWithShipmentsAndTracking>,
                                                         private val repo: TrackAndTraceRepo
) : Flow<Shippable> {

    override suspend fun collect(collector: FlowCollector<Shippable>) {
        source.collect {
            // Conversion runs per emission on the collecting coroutine, so a slow converter delays
            // downstream emission.
            val shipment = repo.shippableConverter.convertEntityToOrderWithTracking(it)
            collector.emit(shipment)
        }
    }
}
