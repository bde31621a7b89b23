/*
 * Reports a visible trusted mail to the tracker only when the mail's folder is the folder
 * currently selected in the view model. It suspends until selectedFolderFlow yields a folder. It
 * then sends the trusted logo and check IDs, the folder type, the account and the message info,
 * plus the current mail list info when one is available.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.android.mail.tracking.TrackingData
import com.meltarix.portal.tracking.MailListTrackerSections
import com.meltarix.portal.tracking.MailModuleTrackerInterface

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

internal class MailListFragmentViewModelTrackVisibleTrustedMailClosure(
    private val trustedMailData: TrackingData.TrustedMailData,
    private val viewModel: MailListFragmentViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            val folderId = trustedMailData.folderId
            // first() suspends until the flow emits, so nothing is tracked before a folder is
            // selected.
            val selectedFolder = selectedFolderFlow.first()
            // Only track trusted mails of the folder that is currently shown
            if (folderId == null || folderId != selectedFolder.folderId) {
                return
            }
            // Null while no mail list update has arrived, and then left out of the list below;
            // trackerHelper must implement MailModuleTrackerInterface, or the cast on the next
            // line throws ClassCastException.
            val mailListInfo = mailsUpdateLiveData.value?.toMailListInfo(mailListModuleAdapter, isOneInboxFeatureActivatedForAccount())
            (trackerHelper as MailModuleTrackerInterface).trackingTrustedMail(
                trustedMailData.trustedLogoId,
                trustedMailData.trustedCheckId,
                MailListTrackerSections.MAILLIST_TRUSTED,
                folderType,
                accountId,
                listOfNotNull(trustedMailData.mailMessageInfo, mailListInfo),
            )
        }
    }
}
