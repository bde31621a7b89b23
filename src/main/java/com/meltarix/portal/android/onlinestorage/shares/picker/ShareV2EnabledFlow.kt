/*
 * Turns a flow of ShareV2Config into a flow of its share-v2 flag, mapped anew on each collection.
 */
package com.meltarix.portal.android.onlinestorage.shares.picker

import com.meltarix.portal.android.remoteconfig.models.ShareV2Config
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ShareV2EnabledFlow(private val source : Flow<ShareV2Config>) : Flow<Boolean> {
    
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each config the source emits becomes one Boolean, in the same order.
        source.collect(ShareV2EnabledCollector(collector))
    }
}
