package com.meltarix.portal.helpandfeedback.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * Calls onResume each time the owner reaches RESUMED, and suspends until the owner is destroyed.
 */
private suspend fun notifyViewModelOnResume(owner: LifecycleOwner, viewModel: HelpAndFeedbackViewModel) {
    owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        viewModel.onResume()
    }
}
