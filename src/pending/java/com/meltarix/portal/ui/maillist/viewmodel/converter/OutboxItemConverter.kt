/*
 * Builds mail list rows from outbox mail representations in the same way as the draft conversion.
 * Each queued message becomes a MailListMailItem in the caller's folder, and missing fields get
 * empty, zero or false defaults. The list is sorted newest first, and the class keeps no state.
 */
package com.meltarix.portal.ui.maillist.viewmodel.converter

import com.meltarix.portal.android.lib.util.Optional
import com.meltarix.portal.android.mail.outboxsync.representation.OutboxMailRepresentation
import com.meltarix.portal.android.mail.trusteddialog.TrustedConfiguration
import com.meltarix.portal.model.MessageType
import com.meltarix.portal.ui.maillist.data.MailListMailItem
import dagger.Reusable

@Reusable
class OutboxItemConverter {

    /**
     * Rows have a null uid, are always marked unread and are never starred, whatever the outbox
     * entry holds; an empty input returns an empty list.
     */
    fun convertOutboxMailRepresentationToMailItem(
        outboxMailRepresentationList: List<OutboxMailRepresentation>,
        folderId: Long
    ): List<MailListMailItem> {
        // internalDate comes from the date's time value and drives the descending sort; draftState
        // holds the outbox sync state's ordinal, so this field carries a different enum's ordinal
        // than it does in draft rows.
        return outboxMailRepresentationList.map { outboxMailRepresentation ->
            MailListMailItem(
                id = outboxMailRepresentation.id,
                uid = null,
                accountId = outboxMailRepresentation.accountId,
                folderId = folderId,
                subject = outboxMailRepresentation.subject,
                sender = outboxMailRepresentation.sender,
                from = outboxMailRepresentation.from,
                replyTo = "",
                to = outboxMailRepresentation.to,
                cc = outboxMailRepresentation.cc,
                bcc = outboxMailRepresentation.bcc,
                internalDate = outboxMailRepresentation.date.time,
                priority = outboxMailRepresentation.priority.priorityInt,
                preview = outboxMailRepresentation.previewText,
                hasAttachments = outboxMailRepresentation.hasAttachments,
                isUnread = true,
                hasTnef = false,
                isStarred = false,
                isAnswered = false,
                isForwarded = false,
                cacheState = "",
                draftState = outboxMailRepresentation.outboxSyncState.ordinal,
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
