/*
 * Turns a flow of BasicMailListEntity lists into MailListEntity lists reordered by a map from
 * remote mail uid to rank, which this class holds and hands to every new collector.
 */
package com.meltarix.portal.repository

import com.meltarix.portal.android.database.room.entities.BasicMailListEntity
import com.meltarix.portal.android.database.room.entities.MailListEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MailListRepositoryGetVisibleMailsFlowForSmartSearchInlinedMapClosure(
    private val flow: Flow<List<BasicMailListEntity>>,
    private val orderByUid: Map<String, Int>
) : Flow<List<MailListEntity>> {

    override suspend fun collect(collector: FlowCollector<List<MailListEntity>>) {
        // A new map collector is created per collect call, but all of them read the same
        // orderByUid map.
        flow.collect(MailListRepositorySmartSearchMapCollector(collector, orderByUid))
    }
}
