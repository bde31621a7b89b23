package com.meltarix.portal.mail.maillist.ui.converter

import com.meltarix.portal.android.mail.draftsync.DraftRepresentation
import com.meltarix.portal.mail.maillist.data.MailListMailItem
import com.meltarix.portal.model.MessageType

/**
 * Converts [DraftRepresentation] objects to [MailListMailItem] list.
 */
class DraftItemConverter {

    /**
     * Converts the given [draftRepresentations] to a list of [MailListMailItem].
     *
     * @param draftRepresentations A list of [DraftRepresentation] objects that contains also the draft revisions.
     * @param folderId The folderId of the drafts folder.
     *
     * @return A list of [MailListMailItem] sorted by internal date, newest first.
     */
    fun convertDraftWithRevisionsToMailItem(
        draftRepresentations: List<DraftRepresentation>,
        folderId: Long
    ): List<MailListMailItem> =
        draftRepresentations
            .map {
                // Each draft maps to exactly one item, so an empty input gives an empty list.
                // The draft's isFlagged value becomes isStarred. syncStatus carries the ordinal of
                // the draft sync state, so reordering that enum changes the stored number.
                MailListMailItem(
                    id = it.draftId,
                    uuid = it.uid,
                    folderId = folderId,
                    accountId = it.accountId,
                    subject = it.subject,
                    sender = it.sender,
                    from = it.from,
                    replyTo = "",
                    to = it.to,
                    cc = it.cc,
                    bcc = it.bcc,
                    internalDate = it.creationTime,
                    priority = it.priority.priorityInt,
                    preview = it.previewText,
                    hasAttachments = it.hasAttachments,
                    isUnread = !it.isRead,
                    isForwarded = false,
                    isAnswered = false,
                    isStarred = it.isFlagged,
                    trustedLogoId = "",
                    syncStatus = it.draftSyncState.ordinal,
                    sealUri = "",
                    pgpType = "",
                    mailType = MessageType.EMAIL.text,
                    trustedCheckId = null,
                    brandAvatarUri = null,
                )
            }.sortedByDescending { it.internalDate }
}
