/*
 * Adapts a collector of MailListEntity lists so it can receive BasicMailListEntity lists,
 * converting each element with toMailListEntity before passing the list on.
 */
package com.meltarix.portal.repository

import com.meltarix.portal.android.database.room.entities.BasicMailListEntity
import com.meltarix.portal.android.database.room.entities.MailListEntity
import com.meltarix.portal.android.database.room.entities.toMailListEntity
import kotlinx.coroutines.flow.FlowCollector

class MailListRepositoryFavoritesFolderMapCollector(
    private val collector: FlowCollector<List<MailListEntity>>
) : FlowCollector<List<BasicMailListEntity>> {

    /**
     * Element order and count are kept, an empty list is forwarded as empty, and emit suspends
     * until the wrapped collector returns.
     */
    override suspend fun emit(value: List<BasicMailListEntity>) = collector.emit(
        value.map { it.toMailListEntity() }
    )
}
