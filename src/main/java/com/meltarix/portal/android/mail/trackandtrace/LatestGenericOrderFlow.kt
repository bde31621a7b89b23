package com.meltarix.portal.android.mail.trackandtrace

import com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.GenericOrderWithShipmentsAndTracking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

class LatestGenericOrderFlow(private val upstream: Flow<List<GenericOrderWithShipmentsAndTracking>>) :
    Flow<GenericOrderWithShipmentsAndTracking?> {
    // Emits the most recently created order of each list, or null for an empty list
    override suspend fun collect(collector: FlowCollector<GenericOrderWithShipmentsAndTracking?>) {
        // maxByOrNull keeps the first of several orders sharing the latest creationTime. An empty
        // list gives null. Each upstream list produces exactly one emission.
        upstream.map { it.maxByOrNull { order -> order.genericOrderEntity.creationTime } }.collect(collector)
    }
}
