package com.meltarix.portal.mailview.ui

import kotlinx.coroutines.flow.collectLatest

/**
 * A class designed to collect and process exit upsell actions within an Austrian levy context. It
 * manages the collection of these actions from a view model and delegates their processing to a
 * launcher collector.
 *
 * @property model The view model that provides the asynchronous flow of exit upsell actions.
 * @property fragment The fragment that holds the exit upsell launcher.
 */
class AustriaLevyExitUpsellCollector(
    private val model: MailViewFragmentViewModel,
    private val fragment: MailViewFragment,
) {
    /**
     * Asynchronously collects and processes the latest exit upsell actions. This function is a
     * suspending function designed to be used within a coroutine context. It collects the most
     * recent exit upsell action from the model and delegates this value to the
     * AustriaLevyExitUpsellLauncherCollector for further processing.
     */
    suspend fun collect() {
        // collectLatest cancels the launcher collector's work for an older action as soon as a
        // newer one arrives, so only the most recent action runs to completion. The launcher is
        // read from the fragment once, when collection starts, not per emission.
        model.launchAustriaLevyExitUpsell.collectLatest(
            AustriaLevyExitUpsellLauncherCollector(fragment.austriaLevyExitUpsellLauncher)
        )
    }
}
