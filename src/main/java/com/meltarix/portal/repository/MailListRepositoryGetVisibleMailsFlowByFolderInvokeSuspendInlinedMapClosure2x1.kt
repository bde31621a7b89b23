/*
 * Converts every list emitted by the upstream flow of basic mail list entities into a list of mail
 * list entities, one upstream collection per collect call.
 */
package com.meltarix.portal.repository

import com.meltarix.portal.android.database.room.entities.BasicMailListEntity
import com.meltarix.portal.android.database.room.entities.MailListEntity
import com.meltarix.portal.android.database.room.entities.toMailListEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MailListRepositoryGetVisibleMailsFlowByFolderInvokeSuspendInlinedMapClosure2x1(
    private val upstream: Flow<List<BasicMailListEntity>>
) : Flow<List<MailListEntity>> {
    override suspend fun collect(collector: FlowCollector<List<MailListEntity>>) {
        // The mapping keeps element order and size, so an empty upstream list is emitted as an
        // empty list.
        upstream.collect { value ->
            collector.emit(value.map(BasicMailListEntity::toMailListEntity))
        }
    }
}
