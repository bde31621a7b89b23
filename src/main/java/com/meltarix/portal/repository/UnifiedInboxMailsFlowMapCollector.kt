/*
 * Receives basic mail list entity lists from upstream and forwards each one downstream after
 * converting every element, keeping order and list size.
 */
package com.meltarix.portal.repository

import com.meltarix.portal.android.database.room.entities.BasicMailListEntity
import com.meltarix.portal.android.database.room.entities.MailListEntity
import com.meltarix.portal.android.database.room.entities.toMailListEntity

import kotlinx.coroutines.flow.FlowCollector

class UnifiedInboxMailsFlowMapCollector(
    private val collector: FlowCollector<List<MailListEntity>>,
) : FlowCollector<List<BasicMailListEntity>> {

    override suspend fun emit(value: List<BasicMailListEntity>) {
        // An empty list is forwarded as an empty list, and this call suspends until the downstream
        // collector has handled the converted list.
        collector.emit(
            value.map(BasicMailListEntity::toMailListEntity),
        )
    }
}
