/*
 * Maps each ShareV2 config to its share-enabled flag and forwards it in order, one Boolean per
 * config.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import com.meltarix.portal.android.remoteconfig.models.ShareV2Config
import kotlinx.coroutines.flow.FlowCollector

class ShareV2MapCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<ShareV2Config> {
    override suspend fun emit(value: ShareV2Config) = collector.emit(value.isShareV2Enabled)
}
