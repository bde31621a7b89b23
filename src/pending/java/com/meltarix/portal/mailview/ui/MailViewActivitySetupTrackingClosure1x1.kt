package com.meltarix.portal.mailview.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

/**
 * Tracks the selected mail once the adapter is initialized and the mail has loaded,
 * as determined by [SelectedMail.isLoaded].
 */
class MailViewActivitySetupTrackingClosure1x1(private val activity: MailViewActivity) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Emits again whenever either the selected mail or the adapter state changes.
        val trackerFlow = activity.viewModel.getSelectedMail().combine(
            activity.viewModel.isAdapterInitialized(),
            MailViewActivitySetupTrackingClosure1x1x1(),
        )
        // collectLatest cancels an unfinished tracking call when a new pair arrives, so only the
        // latest selection is tracked.
        SelectedMailTracker(activity, scope).let { trackerFlow.collectLatest { pair -> it(pair) } }
    }
}
