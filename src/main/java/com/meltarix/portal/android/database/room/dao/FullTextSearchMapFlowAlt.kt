/*
 * Wraps a flow of basic search result lists as a flow of mail list entities. Collecting it
 * collects the wrapped flow through a FullTextSearchMapCollectorAlt, which does the conversion.
 */
package com.meltarix.portal.android.database.room.dao

import com.meltarix.portal.android.database.room.entities.BasicMailListEntity
import com.meltarix.portal.android.database.room.entities.MailListEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps every emitted list of search results to mail list entities.
class FullTextSearchMapFlowAlt(private val unsafeTransform: Flow<List<BasicMailListEntity>>) :
    Flow<List<MailListEntity>> {
    /**
     * Each downstream collector gets its own converting collector, and nothing is buffered or
     * cached between collections.
     */
    override suspend fun collect(collector: FlowCollector<List<MailListEntity>>) =
        unsafeTransform.collect(
            FullTextSearchMapCollectorAlt(unsafeFlow = collector),
        )
}
