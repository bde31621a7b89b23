/*
 * Exposes a stream of mail entity lists as a stream of mail list entity lists, converting each
 * emitted list during collection.
 */
package com.meltarix.portal.repository

import com.meltarix.portal.android.database.room.entities.MailEntity
import com.meltarix.portal.android.database.room.entities.MailListEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MailListRepositoryGetVisibleMailsFlowForVirtualFolderInlinedMapClosure(
    private val source: Flow<List<MailEntity>>,
) : Flow<List<MailListEntity>> {

    override suspend fun collect(collector: FlowCollector<List<MailListEntity>>) {
        // Each call collects the source anew through a converting collector, so nothing upstream
        // runs until this flow is collected.
        source.collect(VisibleMailsFlowForVirtualFolderMapCollector(collector))
    }
}
