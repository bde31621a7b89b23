/*
 * Exposes a stream of basic mail list entity lists as a stream of mail list entity lists,
 * converting each emitted list during collection.
 */
package com.meltarix.portal.repository

import com.meltarix.portal.android.database.room.entities.BasicMailListEntity
import com.meltarix.portal.android.database.room.entities.MailListEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MailListRepositoryGetVisibleUnifiedInboxMailsFlowInlinedMapClosure(
    private val source: Flow<List<BasicMailListEntity>>,
) : Flow<List<MailListEntity>> {

    override suspend fun collect(collector: FlowCollector<List<MailListEntity>>) {
        // Collection of the source starts only here, and each emission passes through the
        // converting collector before reaching the caller.
        source.collect(UnifiedInboxMailsFlowMapCollector(collector))
    }
}
