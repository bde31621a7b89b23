/*
 * Presents a flow of basic mail list entities as a flow of mail list entities. Collecting this
 * flow collects the upstream flow and routes every emitted list through
 * FullTextSearchMapCollector2 for conversion.
 */
package com.meltarix.portal.android.database.room.dao

import com.meltarix.portal.android.database.room.entities.BasicMailListEntity
import com.meltarix.portal.android.database.room.entities.MailListEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MailDaoGetFullTextSearchFlowInlinedMapClosure2(private val upstream: Flow<List<BasicMailListEntity>>) :
    Flow<List<MailListEntity>> {
    override suspend fun collect(collector: FlowCollector<List<MailListEntity>>) {
        // Every call to collect starts its own upstream collection, and nothing is cached between
        // collectors.
        upstream.collect(FullTextSearchMapCollector2<Any?>(collector))
    }
}
