/*
 * Wraps a BasicMailListEntity list flow in the same way as the favorites-folder variant, but
 * routes emissions through MailListRepositorySearchQueryMapCollector, which converts elements
 * without reordering them.
 */
package com.meltarix.portal.repository

import com.meltarix.portal.android.database.room.entities.BasicMailListEntity
import com.meltarix.portal.android.database.room.entities.MailListEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MailListRepositoryGetVisibleMailsFlowForSearchQueryInlinedMapClosure(
    private val flow: Flow<List<BasicMailListEntity>>
) : Flow<List<MailListEntity>> {

    override suspend fun collect(collector: FlowCollector<List<MailListEntity>>) {
        // No catch surrounds this call, so upstream exceptions and cancellation reach the caller
        // unchanged.
        flow.collect(MailListRepositorySearchQueryMapCollector(collector))
    }
}
