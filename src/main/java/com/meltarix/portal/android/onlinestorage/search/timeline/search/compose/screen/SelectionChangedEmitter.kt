package com.meltarix.portal.android.onlinestorage.search.timeline.search.compose.screen

/**
 * Reports the updated selection set through [onAction].
 */
internal fun emitSelectionChanged(
    onAction: (TimelineSearchScreen.Action) -> Unit,
    selection: Set<String>,
) {
    // The whole set is sent each time, not a delta; an empty set reports that nothing is selected.
    onAction(TimelineSearchScreen.Action.OnSelectionChanged(selection))
}
