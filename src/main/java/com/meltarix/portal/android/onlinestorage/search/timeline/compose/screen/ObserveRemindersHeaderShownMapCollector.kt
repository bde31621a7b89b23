package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import kotlinx.coroutines.flow.FlowCollector

class ObserveRemindersHeaderShownMapCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<TimelineScreen.State> {
    // The reminders header is shown only when reminder albums are enabled and the timeline tab is active.
    override suspend fun emit(value: TimelineScreen.State) {
        // Both flags must be true; a disabled reminder albums setting hides the header even on the
        // active tab.
        collector.emit(value.showReminderAlbums && value.isCurrentTab)
    }
}
