/*
 * Collects attach-logs confirmation events only while the owner is at least STARTED, and sets the
 * dialog flag to true on each event. repeatOnLifecycle cancels collection on stop and restarts it
 * on the next start.
 */
package com.meltarix.portal.helpandfeedback.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.collectLatest

private suspend fun collectAttachLogsConfirmation(
    owner: LifecycleOwner,
    viewModel: HelpAndFeedbackViewModel,
    showAttachLogsDialog: MutableState<Boolean>,
) {
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.showAttachLogsConfirmation.collectLatest {
            showAttachLogsDialog.value = true
        }
    }
}
