/*
 * Records a click on a link in the mail body as a single-mail tracking action with the current
 * folder's service type, the mail id and the account id, without extra labels.
 */
package com.meltarix.portal.mailview.ui

import com.meltarix.portal.mailview.tracking.MailViewTrackerSections
import kotlinx.coroutines.CoroutineScope

internal class MailViewFragmentViewModelTrackMailBodyLinkClickClosure2(
    private val viewModel: MailViewFragmentViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.moduleAdapter.trackSingleMailAction(
            MailViewTrackerSections.MAILVIEW_CLICK_BODY_LINK,
            viewModel.moduleAdapter.getFolderServiceType(viewModel.folder),
            viewModel.mailId,
            viewModel.accountId
        )
    }
}
