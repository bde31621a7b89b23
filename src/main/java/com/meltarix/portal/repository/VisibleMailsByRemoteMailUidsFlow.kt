/*
 * Wraps a flow of BasicMailListEntity lists and re-emits each one mapped through toMailListEntity,
 * keeping element order and list size.
 */
package com.meltarix.portal.repository

import com.meltarix.portal.android.database.room.entities.BasicMailListEntity
import com.meltarix.portal.android.database.room.entities.MailListEntity
import com.meltarix.portal.android.database.room.entities.toMailListEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VisibleMailsByRemoteMailUidsFlow(private val flow: Flow<List<BasicMailListEntity>>) :
    Flow<List<MailListEntity>> {

    override suspend fun collect(collector: FlowCollector<List<MailListEntity>>) {
        // Each collect call starts a fresh collection of the wrapped flow, so upstream work runs
        // once per collector.
        flow.collect { basicMailList ->
            val detailedEntities = basicMailList.map {
                it.toMailListEntity()
            }

            collector.emit(detailedEntities)
        }
    }
}
