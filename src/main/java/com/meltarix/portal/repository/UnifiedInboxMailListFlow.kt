package com.meltarix.portal.repository

import com.meltarix.portal.android.database.room.entities.BasicMailListEntity
import com.meltarix.portal.android.database.room.entities.MailListEntity
import com.meltarix.portal.android.database.room.entities.toMailListEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 *  Flow that maps the [BasicMailListEntity] to [MailListEntity] so that the UI can use the same list model to render different folder types.
 *  Used in the unified inbox.
 */
class UnifiedInboxMailListFlow(private val upstream: Flow<List<BasicMailListEntity>>) :
    Flow<List<MailListEntity>> {

    /**
     * Every upstream list is converted and emitted once, in the same order, so the unified inbox
     * list matches its source entry for entry.
     */
    override suspend fun collect(collector: FlowCollector<List<MailListEntity>>) {
        upstream.collect { basicMailEntities ->
            val listEntities = basicMailEntities.map { it.toMailListEntity() }
            collector.emit(listEntities)
        }
    }
}
