package com.meltarix.portal.mail.maillist.ui.converter

import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.android.mail.draftsync.AttachmentRepresentation
import com.meltarix.portal.android.mail.draftsync.DraftRepresentation
import com.meltarix.portal.android.mail.draftsync.enums.DraftAttachmentSourceType
import com.meltarix.portal.android.mail.draftsync.enums.DraftPriority
import com.meltarix.portal.android.mail.draftsync.enums.DraftSyncState
import com.meltarix.portal.android.mail.outboxsync.representation.OutboxAttachmentRepresentation
import com.meltarix.portal.android.mail.outboxsync.representation.OutboxMailRepresentation
import com.meltarix.portal.mail.maillist.data.MailListMailItem
import com.meltarix.portal.model.MessageType
import java.util.Date

/**
 * Converts from [OutboxMailRepresentation] and [OutboxAttachmentRepresentation] objects
 * to [MailListMailItem] list and [DraftRepresentation] and [AttachmentRepresentation] objects.
 */
class OutboxItemConverter(private val timeRetriever: TimeRetriever) {
    /**
     * Converts the given [outboxMailRepresentationList] into a list of [MailListMailItem].
     *
     * @param outboxMailRepresentationList A list of [OutboxMailRepresentation] objects
     * @param folderId The folderId assigned to every resulting item
     *
     * @return A list of [MailListMailItem] sorted by internal date, newest first
     */
    fun convertOutboxMailRepresentationToMailItem(
        outboxMailRepresentationList: List<OutboxMailRepresentation>,
        folderId: Long,
    ): List<MailListMailItem> =
        outboxMailRepresentationList
            .map {
                // Outbox mails have no server uid yet, so uuid is null, and they are always shown
                // unread and unstarred. internalDate is the mail date in epoch milliseconds, which
                // keeps the sort newest first. syncStatus holds the ordinal of the outbox sync
                // state, so reordering that enum shifts these values. For example, the third
                // constant gives 2.
                MailListMailItem(
                    id = it.id,
                    uuid = null,
                    folderId = folderId,
                    accountId = it.accountId,
                    subject = it.subject,
                    sender = it.sender,
                    from = it.from,
                    replyTo = "",
                    to = it.to,
                    cc = it.cc,
                    bcc = it.bcc,
                    internalDate = it.date.time,
                    priority = it.priority.priorityInt,
                    preview = it.previewText,
                    hasAttachments = it.hasAttachments,
                    isUnread = true,
                    isForwarded = false,
                    isAnswered = false,
                    isStarred = false,
                    trustedLogoId = "",
                    syncStatus = it.outboxSyncState.ordinal,
                    sealUri = "",
                    pgpType = "",
                    mailType = MessageType.EMAIL.text,
                    trustedCheckId = null,
                    brandAvatarUri = null,
                )
            }.sortedByDescending { it.internalDate }

    /**
     * Converts the given [outboxMailRepresentation] into a [DraftRepresentation].
     *
     * @param outboxMailRepresentation An [OutboxMailRepresentation] representation
     *
     * @return An [DraftRepresentation] based on the [outboxMailRepresentation] parameter
     */
    fun convertToDraftRepresentation(outboxMailRepresentation: OutboxMailRepresentation) =
        DraftRepresentation(
            accountId = outboxMailRepresentation.accountId,
            date = Date(timeRetriever.getCurrentTimeMillis()),
            draftSyncState = DraftSyncState.PENDING,
            bodyUri = outboxMailRepresentation.bodyUri,
            subject = outboxMailRepresentation.subject,
            sender = outboxMailRepresentation.sender,
            from = outboxMailRepresentation.from,
            previewText = outboxMailRepresentation.previewText,
            to = outboxMailRepresentation.to,
            cc = outboxMailRepresentation.cc,
            bcc = outboxMailRepresentation.bcc,
            priority = DraftPriority.fromInt(outboxMailRepresentation.priority.priorityInt),
            dispositionNotificationRequested = outboxMailRepresentation.dispositionNotificationRequested,
        )

    /**
     * Converts an [OutboxAttachmentRepresentation] to an [AttachmentRepresentation].
     *
     * @param outboxAttachmentRepresentation An [OutboxAttachmentRepresentation] representation
     *
     * @return An [AttachmentRepresentation] based on the [outboxAttachmentRepresentation] parameter
     */
    fun convertToAttachmentRepresentation(outboxAttachmentRepresentation: OutboxAttachmentRepresentation) =
        AttachmentRepresentation(
            name = outboxAttachmentRepresentation.name,
            attachmentUri = "${outboxAttachmentRepresentation.attachmentUri}",
            thumbnailUri = "${outboxAttachmentRepresentation.thumbnailUri}",
            size = outboxAttachmentRepresentation.size,
            contentType = outboxAttachmentRepresentation.contentType,
            draftSourceType = DraftAttachmentSourceType.fromInt(
                outboxAttachmentRepresentation.attachmentSourceType.value,
            ),
        )
}
