/*
 * Converts every list of basic mail list entities emitted upstream into mail list entities,
 * starting a fresh upstream collection each time collect is called.
 */
package com.meltarix.portal.repository

import com.meltarix.portal.android.database.room.entities.BasicMailListEntity
import com.meltarix.portal.android.database.room.entities.MailListEntity
import com.meltarix.portal.android.database.room.entities.toMailListEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MailListRepositoryGetVisibleMailsFlowByRemoteMailUidsInlinedMapClosure(
    private val upstream: Flow<List<BasicMailListEntity>>
) : Flow<List<MailListEntity>> {
    override suspend fun collect(collector: FlowCollector<List<MailListEntity>>) {
        // Each emission is mapped whole, in order, so an empty list is forwarded as an empty list.
        upstream.collect { value ->
            collector.emit(value.map(BasicMailListEntity::toMailListEntity))
        }
    }
}
