/*
 * Maps each upstream BasicMailListEntity list to MailListEntity and sorts it by the smart-search
 * ranking before forwarding, so downstream only sees lists in orderByUid order.
 */
package com.meltarix.portal.repository

import com.meltarix.portal.android.database.room.entities.BasicMailListEntity
import com.meltarix.portal.android.database.room.entities.MailListEntity
import com.meltarix.portal.android.database.room.entities.toMailListEntity
import kotlinx.coroutines.flow.FlowCollector

class MailListRepositorySmartSearchMapCollector(
    private val collector: FlowCollector<List<MailListEntity>>,
    private val orderByUid: Map<String, Int>
) : FlowCollector<List<BasicMailListEntity>> {

    /**
     * sortedWith is stable and builds a new list: with ranks a=1, b=0 and c unlisted, upstream a,
     * b, c is emitted as b, a, c.
     */
    override suspend fun emit(value: List<BasicMailListEntity>) =
        collector.emit(value.map { it.toMailListEntity() }.sortedWith(MailListRepositorySmartSearchComparator(orderByUid)))
}
