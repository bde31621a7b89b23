/*
 * Maps ShareV2 configs to Booleans: each collect call wraps the downstream collector in a new
 * ShareV2MappingCollector and collects upstream through it.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import com.meltarix.portal.android.remoteconfig.models.ShareV2Config
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShareV2MappedFlow(
    private val upstream: Flow<ShareV2Config>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ShareV2MappingCollector(collector))
    }
}
