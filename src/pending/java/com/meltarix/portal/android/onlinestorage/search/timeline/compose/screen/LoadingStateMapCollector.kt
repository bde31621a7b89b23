/*
 * Converts each emitted search LoadingState into a TimelineScreen.LoadingState and forwards it,
 * one output per input.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import com.meltarix.portal.android.onlinestorage.search.LoadingState
import kotlinx.coroutines.flow.FlowCollector

internal class LoadingStateMapCollector<T> constructor(
    private val collector: FlowCollector<TimelineScreen.LoadingState>,
    private val viewModel: TimelineScreenViewModel
) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values that are not LoadingState throw ClassCastException here.
        value as LoadingState
        // The mapping belongs to TimelineScreenViewModel, so its result depends on that model when
        // each value arrives.
        collector.emit(viewModel.toTimelineLoadingState(value))
    }
}
