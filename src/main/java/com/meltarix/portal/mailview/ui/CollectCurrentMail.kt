package com.meltarix.portal.mailview.ui

import kotlinx.coroutines.flow.collectLatest

/**
 * Handles collection of currentMailFlow from [MailViewFragmentViewModel]. Mail collected in the flow is passed
 * via [onCurrentMailFlow] function.
 *
 * Should be run in the context of [MailViewFragment].
 */
internal suspend fun MailViewFragment.collectCurrentMail() {
    // collectLatest cancels handling of the previous mail when a newer one arrives, so only the
    // latest mail finishes processing.
    mailViewModel.currentMailFlow.collectLatest(::onCurrentMailFlow)
}
