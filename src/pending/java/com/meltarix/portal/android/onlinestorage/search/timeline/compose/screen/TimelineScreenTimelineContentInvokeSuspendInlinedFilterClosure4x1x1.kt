package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter

// Passes on only true values, and only while the timeline is the current tab
internal class TimelineScreenTimelineContentInvokeSuspendInlinedFilterClosure4x1x1(
    private val source: Flow<Boolean>,
    private val state: TimelineScreen.State
): Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // The tab is checked per value, not once at collection start, so a true arriving while
        // another tab is current is dropped.
        source.filter { manageFiltering -> manageFiltering && state.isCurrentTab }.collect(collector)
    }
}
