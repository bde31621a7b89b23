package com.meltarix.portal.mailview.ui

import kotlinx.coroutines.flow.collectLatest

/**
 * A class responsible for collecting navigation events from the view model and processing them
 * through a resolution handler.
 *
 * @property model The view model to collect navigation events from.
 * @property fragment The fragment context used by the navigation handler.
 */
class AnaNavigateCollector(
    private val model: MailViewFragmentViewModel,
    private val fragment: MailViewFragment,
) {
    /**
     * A suspending function that collects the latest navigation event from the provided [Flow] and
     * delegates its handling to [AnaNavigateResolutionCollector].
     *
     * This function is designed to be used within a coroutine context. It ensures that only the
     * most recent navigation event is processed at any given time, effectively handling cases where
     * multiple events might be emitted in quick succession.
     */
    suspend fun collect() {
        // A new collector instance is created once per collect call. Because collectLatest cancels
        // a still-running dispatch when a newer resolution arrives, a slow dispatch can be
        // abandoned midway.
        model.launchAnaNavigate.collectLatest(AnaNavigateResolutionCollector(fragment))
    }
}
