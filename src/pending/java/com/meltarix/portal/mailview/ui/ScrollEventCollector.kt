/*
 * Turns each Unit scroll signal into a tracking call that reports the scroll-started section with
 * fixed interaction info for the mail detail page.
 */
package com.meltarix.portal.mailview.ui

import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo
import com.meltarix.portal.mailview.tracking.MailViewTrackerSections
import kotlinx.coroutines.flow.FlowCollector

internal class ScrollEventCollector(
    private val viewModel: MailViewFragmentViewModel
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        viewModel.trackMailAction(
            MailViewTrackerSections.MAILVIEW_SCROLL_STARTED,
            optionalParams = listOfNotNull(
                UserInteractionInfo(
                    page = "maildetail",
                    action = "scroll",
                    actionDetails = "scroll",
                    actionType = "mail"
                ),
                viewModel.currentMail?.toMailMessageInfo()
            )
        )
    }
}
