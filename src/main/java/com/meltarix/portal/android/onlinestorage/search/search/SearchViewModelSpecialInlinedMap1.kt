/*
 * Turns a flow of ShareV2Config values into a flow of their isShareV2Enabled flags, handing each
 * upstream value to SearchViewModelSpecialInlinedMap12.
 */
package com.meltarix.portal.android.onlinestorage.search.search

import com.meltarix.portal.android.remoteconfig.models.ShareV2Config
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchViewModelSpecialInlinedMap1(
    private val flow: Flow<ShareV2Config>
) : Flow<Boolean> {
    /**
     * Each call starts its own collection of the upstream flow, wrapping the given collector.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(SearchViewModelSpecialInlinedMap12(collector))
    }
}
