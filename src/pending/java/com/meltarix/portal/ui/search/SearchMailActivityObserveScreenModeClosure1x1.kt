package com.meltarix.portal.ui.search

import kotlinx.coroutines.CoroutineScope

/**
 * Passes every screen mode of the view model on to the activity.
 */
internal class SearchMailActivityObserveScreenModeClosure1x1(
    private val activity: SearchMailActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends while collecting, so every new mode reaches the activity one at a time.
        activity.viewModel.screenMode.collect(ScreenModeCollector(activity))
    }
}
