/*
 * Handles a failed body download by logging the error, clearing bodyDownloadRunning and showing
 * the could-not-download state for the current mail.
 */
package com.meltarix.portal.ui.maildetails

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class MailViewFragmentViewModelDownloadEmailBodyClosure1x1(
    private val model: MailViewFragmentViewModel
) : suspend (FlowCollector<Boolean>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Boolean>, e: Throwable) {
        Timber.e(e, "Error loading mail body")
        model.bodyDownloadRunning.set(false)
        model.showBodyCouldNotBeDownloaded(model.currentMail)
    }
}
