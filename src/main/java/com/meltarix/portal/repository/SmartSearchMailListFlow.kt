package com.meltarix.portal.repository

import com.meltarix.portal.android.database.room.entities.MailListEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that re-orders mail list entries according to a given order of UIDs.
 * Entries whose UID is not in the order are moved to the end.
 * Used together with smart mail search.
 */
class SmartSearchMailListFlow(
    private val upstream: Flow<List<MailListEntity>>,
    private val orderByUid: Map<String, Int>
) : Flow<List<MailListEntity>> {

    /**
     * Each upstream emission is sorted again and emitted once, so changes from the upstream list
     * keep the smart search order.
     */
    override suspend fun collect(collector: FlowCollector<List<MailListEntity>>) {
        upstream.collect {
            // sortedBy is stable, so entries missing from the order keep their upstream order at
            // the end; for example ranks {a=1, b=0} turn [c, a, b] into [b, a, c].
            val reorderedList = it.sortedBy { mailEntity -> orderByUid[mailEntity.remoteMailUid] ?: Int.MAX_VALUE}
            collector.emit(reorderedList)
        }
    }
}
