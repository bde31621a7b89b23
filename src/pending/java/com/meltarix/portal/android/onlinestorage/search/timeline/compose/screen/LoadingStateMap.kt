/*
 * Turns a flow of search LoadingState into TimelineScreen.LoadingState. Each collect wraps the
 * caller's collector in LoadingStateMapCollector, which converts every value through the view
 * model.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import com.meltarix.portal.android.onlinestorage.search.LoadingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoadingStateMap(val flow: Flow<LoadingState>, private val viewModel: TimelineScreenViewModel) :
    Flow<TimelineScreen.LoadingState> {
    override suspend fun collect(collector: FlowCollector<TimelineScreen.LoadingState>) {
        // Each collection runs the upstream afresh, and conversion happens per value at emission
        // time.
        flow.collect(LoadingStateMapCollector(collector, viewModel))
    }

}
