/*
 * Sends a mail-clicked tracking event for a tapped mail list entry. It is a suspend block that
 * takes a CoroutineScope, so it can be launched as a coroutine body, and it runs with the view
 * model as receiver to reach its repository, tracker and account fields.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo
import com.meltarix.portal.mail.maillist.data.MailListContentItem
import com.meltarix.portal.mail.maillist.data.MailListMailItem
import com.meltarix.portal.tracking.MailListTrackerSections

import kotlinx.coroutines.CoroutineScope

internal class MailListFragmentViewModelTrackMailClickedClosure(
    private val mailItem: MailListContentItem,
    private val viewModel: MailListFragmentViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            // Entries that are not MailListMailItem send no event.
            if (mailItem !is MailListMailItem) {
                return
            }
            // The repository is queried only when the item shows a trusted image; otherwise an
            // empty list is passed on.
            val trustedImageUrls: List<String> = if (!mailItem.showTrustedImage) {
                emptyList()
            } else {
                mailListRepo.getTrustedDialogImageUrls(mailItem.id)
            }

            // listOfNotNull drops the mail list info while mailsUpdateLiveData has no value, so
            // the event then carries only the message and interaction info.
            trackerHelper.callTracker(
                accountId,
                MailListTrackerSections.MAIL_CLICKED,
                listOfNotNull(
                    mailItem.toMailMessageInfo(trustedImageUrls),
                    mailsUpdateLiveData.value?.toMailListInfo(mailListModuleAdapter, isOneInboxFeatureActivatedForAccount()),
                    UserInteractionInfo("mailitem", null, null, null, null, "tap", "open", "mail"),
                ),
            )
        }
    }
}
