/*
 * Reports the opened mail list folder through tracker.trackPIPerFolderType. The folder's unread
 * and total counts come from either the virtual or the IMAP folder repository, depending on the
 * Folder subtype. They are passed on only when the account allows brain tracking.
 */
package com.meltarix.portal.android.mail.tracking

import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.featuretoggle.FeatureEnum
import com.meltarix.portal.model.Folder
import kotlinx.coroutines.CoroutineScope

internal class MailModuleTrackerTrackMailListClosure1x1(
    private val tracker: MailModuleTracker,
    private val accountId: Long,
    private val folder: Folder,
    private val folderType: FolderType
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val isInCaseNoPermission = tracker.trackerModulePlugin.getTrackingAccountInfo(accountId)
            ?.trackingPermissions?.isBrainTrackingAllowed != true
        val isOneInboxEnabled = tracker.featureManager.isFeatureActivatedForAccount(accountId, FeatureEnum.ONE_INBOX)

        // This when has no else branch, so adding a Folder subtype stops it from compiling until
        // the new subtype gets its own branch.
        val unreadAndMessageCount =
            when (folder) {
                is Folder.VirtualFolder ->
                    tracker.virtualFolderRepository.getVirtualFolder(folder).toFolderTrackingRepresentation()
                is Folder.ImapFolder ->
                    tracker.folderRepository.getMailFolder(folder).toFolderTrackingRepresentation()
            }

        // Without permission the label is an empty string rather than a bare '&'.
        val unreadAndTotalCountLabel =
            if (isInCaseNoPermission) "" else "&${tracker.createUnreadAndTotalCountLabel(unreadAndMessageCount)}"

        tracker.trackPIPerFolderType(
            folderType,
            accountId,
            unreadAndTotalCountLabel,
            folder,
            isOneInboxEnabled
        )
    }
}
