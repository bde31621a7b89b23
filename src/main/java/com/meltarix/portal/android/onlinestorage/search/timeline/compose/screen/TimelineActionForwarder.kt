/*
 * Adapts the view model into an action callback, so invoking it hands each action straight to
 * onAction.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

@JvmInline
internal value class TimelineActionForwarder(
    private val viewModel: TimelineScreenViewModel,
) : (TimelineScreen.Action) -> Unit {
    override fun invoke(action: TimelineScreen.Action) = viewModel.onAction(action)
}
