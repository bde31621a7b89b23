/*
 * Converts each BasicMailListEntity list from the search-query flow into a MailListEntity list,
 * keeping size and order, and hands it on.
 */
package com.meltarix.portal.repository

import com.meltarix.portal.android.database.room.entities.BasicMailListEntity
import com.meltarix.portal.android.database.room.entities.MailListEntity
import com.meltarix.portal.android.database.room.entities.toMailListEntity
import kotlinx.coroutines.flow.FlowCollector

class MailListRepositorySearchQueryMapCollector(
    private val collector: FlowCollector<List<MailListEntity>>
) : FlowCollector<List<BasicMailListEntity>> {

    /**
     * The mapping runs inside emit, so it happens on the coroutine that collects the upstream
     * flow.
     */
    override suspend fun emit(value: List<BasicMailListEntity>) = collector.emit(
        value.map { it.toMailListEntity() }
    )
}
