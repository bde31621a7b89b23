/*
 * Converts each emitted list of basic mail list entities into a list of full mail list entities
 * and forwards it downstream.
 */
package com.meltarix.portal.repository

import com.meltarix.portal.android.database.room.entities.BasicMailListEntity
import com.meltarix.portal.android.database.room.entities.MailListEntity
import com.meltarix.portal.android.database.room.entities.toMailListEntity

import kotlinx.coroutines.flow.FlowCollector

class VisibleMailsFlowMapCollector(
    private val downstream: FlowCollector<List<MailListEntity>>
) : FlowCollector<List<BasicMailListEntity>> {

    /**
     * An empty list is forwarded as an empty list, and map keeps the element order.
     */
    override suspend fun emit(value: List<BasicMailListEntity>) =
        downstream.emit(value.map { it.toMailListEntity() })
}
