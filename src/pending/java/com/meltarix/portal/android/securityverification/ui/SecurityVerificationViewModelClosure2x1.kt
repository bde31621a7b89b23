/*
 * Collects verification process states and reports an impression to the view model's tracker for
 * each started state whose current screen carries tracking context.
 */
package com.meltarix.portal.android.securityverification.ui

import com.meltarix.portal.android.securityverification.ui.model.TrackingContext
import com.meltarix.portal.android.securityverification.ui.model.VerificationProcessState

import kotlinx.coroutines.flow.FlowCollector

internal class SecurityVerificationViewModelClosure2x1(private val viewModel: SecurityVerificationViewModel) :
    FlowCollector<VerificationProcessState> {
    override suspend fun emit(currentState: VerificationProcessState) {
        // Any other state, or a screen without TrackingContext, passes through with no tracking
        // call.
        if (currentState is VerificationProcessState.Started && currentState.currentScreen is TrackingContext) {
            // The id and label come from the state, the impression tracker from the screen.
            viewModel.tracker.callTracker(
                currentState.trackingId,
                (currentState.currentScreen as TrackingContext).impressionTracker,
                currentState.trackingLabel,
            )
        }
    }
}
