package com.meltarix.portal.repository

import com.meltarix.portal.android.database.room.entities.MailEntity
import com.meltarix.portal.android.database.room.entities.MailListEntity
import com.meltarix.portal.android.database.room.entities.toMailListEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that maps the [MailEntity] to [MailListEntity] so that the UI can use the same list model to render different folder types.
 * Used for virtual folders.
 */
class VirtualFolderMailListFlow (
    private val upstream: Flow<List<MailEntity>>
) : Flow<List<MailListEntity>> {

    /**
     * Each upstream list becomes one emitted list of the same size and order, so an empty upstream
     * list emits an empty list.
     */
    override suspend fun collect(collector: FlowCollector<List<MailListEntity>>) {
        upstream.collect {mailEntities ->
            val mailListEntityList = mailEntities.map { it.toMailListEntity() }
            // Emitting inside collect keeps the collector on the upstream's context, as the Flow
            // contract requires.
            collector.emit(mailListEntityList)
        }
    }
}
