/*
 * Wraps a flow of loading states so that each value reaches the collector only while the view
 * model's current state reports an active search.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.search.compose.screen

import com.meltarix.portal.android.onlinestorage.search.LoadingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes on loading states only while a search is active. */
internal class HasSearchLoadingStateFlow(
    private val flow: Flow<LoadingState>,
    private val viewModel: TimelineSearchViewModel,
) : Flow<LoadingState> {
    override suspend fun collect(collector: FlowCollector<LoadingState>) {
        flow.collect { value ->
            if (viewModel.state.value.hasSearch) {
                // Values that arrive while no search is active are dropped, not held back, so they
                // are never sent once a search starts.
                collector.emit(value)
            }
        }
    }
}
