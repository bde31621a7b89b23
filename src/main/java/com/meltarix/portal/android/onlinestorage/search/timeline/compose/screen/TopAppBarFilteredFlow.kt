/*
 * Presents the upstream state flow filtered to current-tab states, using a new
 * TopAppBarFilterCollector for each collect call.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TopAppBarFilteredFlow(
    private val upstream: Flow<TimelineScreen.State>
) : Flow<TimelineScreen.State> {
    override suspend fun collect(collector: FlowCollector<TimelineScreen.State>) {
        upstream.collect(TopAppBarFilterCollector(collector))
    }
}
