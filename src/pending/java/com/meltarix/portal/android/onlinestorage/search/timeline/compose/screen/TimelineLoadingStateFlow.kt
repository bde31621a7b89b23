/*
 * Presents a search loading-state flow as a flow of timeline loading states. Collecting it
 * collects the source through a TimelineLoadingStateCollector.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import com.meltarix.portal.android.onlinestorage.search.LoadingState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TimelineLoadingStateFlow(
    private val flow: Flow<LoadingState>,
    private val model: TimelineScreenViewModel,
) : Flow<TimelineScreen.LoadingState> {

    /**
     * Each call starts a new collection of the source flow, with no buffering or caching.
     */
    override suspend fun collect(collector: FlowCollector<TimelineScreen.LoadingState>) =
        flow.collect(TimelineLoadingStateCollector(collector, model))
}
