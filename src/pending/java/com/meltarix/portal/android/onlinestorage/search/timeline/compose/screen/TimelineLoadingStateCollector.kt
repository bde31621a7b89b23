/*
 * Lets a collector of timeline loading states receive search loading states. The view model
 * converts each incoming value, and the result is passed on in arrival order.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import com.meltarix.portal.android.onlinestorage.search.LoadingState

import kotlinx.coroutines.flow.FlowCollector

class TimelineLoadingStateCollector(
    private val collector: FlowCollector<TimelineScreen.LoadingState>,
    private val model: TimelineScreenViewModel,
) : FlowCollector<LoadingState> {

    override suspend fun emit(loadingState: LoadingState) {
        // The conversion runs before emit, and each emission suspends until the downstream
        // collector has handled it.
        val timelineLoadingState = model.toTimelineLoadingState(loadingState)
        collector.emit(timelineLoadingState)
    }
}
