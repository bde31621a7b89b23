/*
 * Wraps a flow of timeline item lists so that each list is passed on only if the view model's
 * state reports an active search when that list arrives.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.search.compose.screen

import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelineItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes on timeline results only while a search is active. */
internal class HasSearchTimelineFlow(
    private val flow: Flow<List<TimelineItem>>,
    private val viewModel: TimelineSearchViewModel,
) : Flow<List<TimelineItem>> {
    override suspend fun collect(collector: FlowCollector<List<TimelineItem>>) {
        // The search check runs again for every list, so a collector keeps receiving lists only as
        // long as the search stays active.
        flow.collect { value ->
            if (viewModel.state.value.hasSearch) {
                collector.emit(value)
            }
        }
    }
}
