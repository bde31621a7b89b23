/*
 * Passes downstream only the isShareV2Enabled flag of each config, emitting once per upstream
 * value.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import com.meltarix.portal.android.remoteconfig.models.ShareV2Config
import kotlinx.coroutines.flow.FlowCollector

class ShareV2MappingCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<ShareV2Config> {
    override suspend fun emit(value: ShareV2Config) {
        collector.emit(value.isShareV2Enabled)
    }
}
