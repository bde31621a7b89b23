/*
 * Wraps a flow of stored orders with their shipments and tracking rows. Each one is emitted as a
 * Shippable made by the repository's converter, one output per input and in upstream order. The
 * upstream runs only while this flow is collected.
 */
package com.meltarix.portal.android.mail.trackandtrace

import com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.GenericOrderWithShipmentsAndTracking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OrderForMailFlow(
    private val flow: Flow<GenericOrderWithShipmentsAndTracking>,
    private val repo: TrackAndTraceRepo
) : Flow<Shippable> {

    override suspend fun collect(collector: FlowCollector<Shippable>) {
        flow.collect { entity ->
            val order = repo.shippableConverter.convertEntityToOrderWithTracking(entity)
            collector.emit(order)
        }
    }
}
