/*
 * Lets a Boolean collector accept ShareV2Config values by passing on only each config's
 * isShareV2Enabled flag.
 */
package com.meltarix.portal.android.onlinestorage.search.search

import com.meltarix.portal.android.remoteconfig.models.ShareV2Config
import kotlinx.coroutines.flow.FlowCollector

class SearchViewModelSpecialInlinedMap12(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<ShareV2Config> {
    override suspend fun emit(value: ShareV2Config) {
        // Runs in the upstream emitter's coroutine, so downstream suspension or exceptions reach
        // the upstream emit call.
        collector.emit(value.isShareV2Enabled)
    }
}
