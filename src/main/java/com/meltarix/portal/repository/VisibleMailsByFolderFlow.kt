/*
 * Turns each list from the wrapped flow into a list of MailListEntity, emitting one converted list
 * per upstream list, in order.
 */
package com.meltarix.portal.repository

import com.meltarix.portal.android.database.room.entities.BasicMailListEntity
import com.meltarix.portal.android.database.room.entities.MailListEntity
import com.meltarix.portal.android.database.room.entities.toMailListEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VisibleMailsByFolderFlow(private val flow: Flow<List<BasicMailListEntity>>) :
    Flow<List<MailListEntity>> {

    override suspend fun collect(collector: FlowCollector<List<MailListEntity>>) {
        flow.collect { basicMailList ->
            val detailedEntities = basicMailList.map {
                it.toMailListEntity()
            }

            // Emitting inside the upstream collect gives one emission per upstream list; an empty
            // upstream list yields an empty list.
            collector.emit(detailedEntities)
        }
    }
}
