/*
 * Wraps the view model as a function value, so anything typed (TimelineScreen.Action) -> Unit can
 * forward actions to it unchanged.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

// Reference to TimelineScreenViewModel.onAction
internal class TimelineScreenTimelineScreenClosure3x1x1(
    private val viewModel: TimelineScreenViewModel
) : (TimelineScreen.Action) -> Unit {

    override fun invoke(action: TimelineScreen.Action) {
        viewModel.onAction(action)
    }
}
