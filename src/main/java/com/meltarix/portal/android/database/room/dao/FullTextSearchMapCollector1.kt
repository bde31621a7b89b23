/*
 * Adapts a collector of mail list entities so it can receive lists of basic entities. Each emitted
 * list is converted element by element, keeping its order, and the result is forwarded downstream;
 * an empty list arrives downstream as an empty list.
 */
package com.meltarix.portal.android.database.room.dao

import com.meltarix.portal.android.database.room.entities.BasicMailListEntity
import com.meltarix.portal.android.database.room.entities.MailListEntity
import com.meltarix.portal.android.database.room.entities.toMailListEntity
import kotlinx.coroutines.flow.FlowCollector

class FullTextSearchMapCollector1<T>(private val downstream: FlowCollector<List<MailListEntity>>) :
    FlowCollector<List<BasicMailListEntity>> {

    override suspend fun emit(value: List<BasicMailListEntity>) {
        val transformedList = value.map { it.toMailListEntity() }
        // Emission suspends until the downstream collector returns, so its exceptions and its pace
        // carry back to the upstream emitter.
        downstream.emit(transformedList)
    }
}
