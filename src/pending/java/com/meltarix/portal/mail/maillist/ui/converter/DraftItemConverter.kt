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
                // Drafts have no sent date, so sentDateString stays empty. The draft's isFlagged
                // value goes to starred while isFlagged on the item is always false. outboxState
                // carries the ordinal of the draft sync state, so reordering that enum changes the
                // stored number.
                MailListMailItem(
                    id = it.draftId,
                    uid = it.uid,
                    folderId = folderId,
                    accountId = it.accountId,
                    subject = it.subject,
                    sender = it.sender,
                    from = it.from,
                    sentDateString = "",
                    to = it.to,
                    cc = it.cc,
                    bcc = it.bcc,
                    internalDate = it.creationTime,
                    priority = it.priority.priorityInt,
                    previewInText = it.previewText,
                    hasAttachments = it.hasAttachments,
                    isUnread = !it.isRead,
                    isAnswered = false,
                    isFlagged = false,
                    starred = it.isFlagged,
                    outboxMessageId = "",
                    outboxState = it.draftSyncState.ordinal,
                    displayableSupplement = "",
                    replyTo = "",
                    inboxAccountType = MessageType.EMAIL.text,
                )
            }.sortedByDescending { it.internalDate }
}
