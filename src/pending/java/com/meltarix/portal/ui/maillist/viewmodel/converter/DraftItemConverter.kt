/*
 * Builds mail list rows from synced draft representations, so drafts use the same row type as
 * ordinary mail. Each draft is mapped field by field, and fields that drafts lack are set to empty
 * strings, zero or false. The result is ordered newest first, and the class holds no state.
 */
package com.meltarix.portal.ui.maillist.viewmodel.converter

import com.meltarix.portal.android.lib.util.Optional
import com.meltarix.portal.android.mail.draftsync.DraftRepresentation
import com.meltarix.portal.android.mail.trusteddialog.TrustedConfiguration
import com.meltarix.portal.model.MessageType
import com.meltarix.portal.ui.maillist.data.MailListMailItem
import dagger.Reusable

@Reusable
class DraftItemConverter {

    /**
     * The folderId comes from the caller rather than the draft, so every returned row lands in
     * that one folder; an empty input gives an empty list.
     */
    fun convertDraftWithRevisionsToMailItem(
        draftRepresentations: List<DraftRepresentation>,
        folderId: Long
    ): List<MailListMailItem> {
        // draftState stores the sync state's ordinal, so reordering that enum changes the stored
        // numbers; sorting by creationTime descending turns times 100, 300, 200 into 300, 200,
        // 100.
        return draftRepresentations.map { draftRepresentation ->
            MailListMailItem(
                id = draftRepresentation.draftId,
                uid = draftRepresentation.uid,
                accountId = draftRepresentation.accountId,
                folderId = folderId,
                subject = draftRepresentation.subject,
                sender = draftRepresentation.sender,
                from = draftRepresentation.from,
                replyTo = "",
                to = draftRepresentation.to,
                cc = draftRepresentation.cc,
                bcc = draftRepresentation.bcc,
                internalDate = draftRepresentation.creationTime,
                priority = draftRepresentation.priority.priorityInt,
                preview = draftRepresentation.previewText,
                hasAttachments = draftRepresentation.hasAttachments,
                isUnread = !draftRepresentation.isRead,
                hasTnef = false,
                isStarred = draftRepresentation.isFlagged,
                isAnswered = false,
                isForwarded = false,
                cacheState = "",
                draftState = draftRepresentation.draftSyncState.ordinal,
                draftPath = "",
                draftUid = "",
                folderType = "",
                mailType = MessageType.EMAIL.text,
                calendarMessageText = "",
                calendarMessageInviteState = 0,
                calendarMessageResolved = false,
                contactUri = Optional.empty(),
                contactColor = 0,
                categoryId = 0,
                trustedConfig = TrustedConfiguration(),
                contentId = ""
            )
        }.sortedByDescending { it.internalDate }
    }
}
