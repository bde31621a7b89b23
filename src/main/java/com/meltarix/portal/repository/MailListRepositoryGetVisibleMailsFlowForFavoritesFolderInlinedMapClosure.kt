/*
 * Exposes a flow of BasicMailListEntity lists as a flow of MailListEntity lists. Each collect
 * wraps the caller's collector in MailListRepositoryFavoritesFolderMapCollector, which converts
 * every upstream emission.
 */
package com.meltarix.portal.repository

import com.meltarix.portal.android.database.room.entities.BasicMailListEntity
import com.meltarix.portal.android.database.room.entities.MailListEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MailListRepositoryGetVisibleMailsFlowForFavoritesFolderInlinedMapClosure(
    private val flow: Flow<List<BasicMailListEntity>>
) : Flow<List<MailListEntity>> {

    override suspend fun collect(collector: FlowCollector<List<MailListEntity>>) {
        // Every collect call starts a separate collection of the wrapped flow.
        flow.collect(MailListRepositoryFavoritesFolderMapCollector(collector))
    }
}
