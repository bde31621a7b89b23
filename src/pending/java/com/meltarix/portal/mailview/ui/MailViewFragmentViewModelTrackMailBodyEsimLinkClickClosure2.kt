/*
 * Records a click on an Esim link in the mail body as a single-mail tracking action, tagged with
 * the current folder's service type, the mail id, the account id and the caller's extra labels.
 */
package com.meltarix.portal.mailview.ui

import com.meltarix.portal.mailview.tracking.MailViewTrackerSections
import kotlinx.coroutines.CoroutineScope

internal class MailViewFragmentViewModelTrackMailBodyEsimLinkClickClosure2(
    private val viewModel: MailViewFragmentViewModel,
    private val additionalLabels: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.moduleAdapter.trackSingleMailAction(
            MailViewTrackerSections.MAILVIEW_CLICK_ESIM_LINK,
            viewModel.moduleAdapter.getFolderServiceType(viewModel.folder),
            viewModel.mailId,
            viewModel.accountId,
            additionalLabels
        )
    }
}
