/*
 * Adapts a collector of mail list entities so it can receive lists of basic search results,
 * converting each list element by element before passing it on.
 */
package com.meltarix.portal.android.database.room.dao

import com.meltarix.portal.android.database.room.entities.BasicMailListEntity
import com.meltarix.portal.android.database.room.entities.MailListEntity
import com.meltarix.portal.android.database.room.entities.toMailListEntity

import kotlinx.coroutines.flow.FlowCollector

class FullTextSearchMapCollectorAlt(
    private val unsafeFlow: FlowCollector<List<MailListEntity>>,
) : FlowCollector<List<BasicMailListEntity>> {
    /**
     * The list keeps its order and size, and an empty list is forwarded as an empty list.
     */
    override suspend fun emit(value: List<BasicMailListEntity>) =
        unsafeFlow.emit(value.map { it.toMailListEntity() })
}
