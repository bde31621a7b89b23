package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

// Forwards selection changes to the screen as an action
internal class TimelineScreenTimelineContentClosure3x1x2(
    private val onAction: (TimelineScreen.Action) -> Unit
) : suspend (Set<String>) -> Unit {

    /**
     * The set is wrapped as it arrives, and the same set is passed on; an empty set is forwarded
     * too.
     */
    override suspend fun invoke(selection: Set<String>) {
        onAction(TimelineScreen.Action.OnSelectionChanged(selection))
    }
}
