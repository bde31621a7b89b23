/*
 * A collector that turns each scroll signal from a Unit flow into a scroll-started tracking event
 * on the view model.
 */
package com.meltarix.portal.mailview.ui

import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo
import com.meltarix.portal.mailview.tracking.MailViewTrackerSections
import kotlinx.coroutines.flow.FlowCollector

class MailViewFragmentViewModelInitScrollEventCollectionClosure1x1(
    private val viewModel: MailViewFragmentViewModel
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // listOfNotNull drops the message info when no mail is current, so the event then carries
        // only the interaction info.
        viewModel.trackMailAction(
            MailViewTrackerSections.MAILVIEW_SCROLL_STARTED,
            custom = listOfNotNull(
                UserInteractionInfo(
                    category = "maildetail",
                    interactionCategory = "scroll",
                    interaction = "scroll",
                    target = "mail"
                ),
                viewModel.getCurrentMail()?.toMailMessageInfo()
            )
        )
    }
}
