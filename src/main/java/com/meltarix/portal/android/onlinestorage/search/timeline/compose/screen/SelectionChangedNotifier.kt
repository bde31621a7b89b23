package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

// Forwards the current selection to the screen's action handler.
internal suspend inline fun notifySelectionChanged(
    selection: Set<String>,
    crossinline onAction: (TimelineScreen.Action) -> Unit,
) {
    // The selection set is wrapped as given, so an empty set is still forwarded as a selection
    // change.
    onAction(TimelineScreen.Action.OnSelectionChanged(selection))
}
