/*
 * Exposes a ShareV2 config flow as a Boolean flow by wrapping each collector in
 * ShareV2MapCollector when collection starts.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import com.meltarix.portal.android.remoteconfig.models.ShareV2Config
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShareV2MapFlow(private val flow: Flow<ShareV2Config>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) = flow.collect(ShareV2MapCollector(collector))
}
