package com.meltarix.portal.android.mail.draftsync

import com.meltarix.portal.android.mail.draftsync.entities.Draft
import com.meltarix.portal.android.mail.draftsync.entities.DraftAttachment
import com.meltarix.portal.android.mail.draftsync.entities.Revision
import com.meltarix.portal.android.mail.draftsync.enums.DraftAttachmentSourceType
import com.meltarix.portal.android.mail.draftsync.enums.DraftPriority
import com.meltarix.portal.android.mail.draftsync.enums.DraftSyncState
import com.meltarix.portal.android.mail.draftsync.network.Attachment
import com.meltarix.portal.android.mail.draftsync.network.MailMetaInfo

import java.util.Date

private const val LOCATION_HEADER = "Location"
private const val X_UI_ENHANCED_STATUS_HEADER = "X-UI-Enhanced-Status"
private const val MAIL_SIZE_EXCEEDED_HEADER_VALUE = "MAIL_SIZE_LIMIT_EXCEEDED"
private const val QUOTA_EXCEEDED_HEADER_VALUE = "QUOTA_EXCEEDED"

internal fun MailMetaInfo.convertToDraftEntity(accountId: Long) =
    Draft(null, attributes.mailIdentifier, accountId, attributes.isRead, attributes.isFlagged)

/**
 * Maps a server mail into a revision already marked SYNCED, with draftId 0 as a placeholder until
 * it is tied to its draft row; a missing sender becomes an empty string.
 */
internal fun MailMetaInfo.convertToRevisionEntity(): Revision {
    // joinToString uses ", " by default, so each recipient list is stored as one comma-separated
    // string; an empty list gives "".
    val to = mailHeader.to.joinToString()
    val cc = mailHeader.cc.joinToString()
    val bcc = mailHeader.bcc.joinToString()
    val dispositionNotificationExpected = isDispositionNotificationExpected

    return Revision(draftId = 0,
            from = mailHeader.from ?: "",
            to = to,
            cc = cc,
            bcc = bcc,
            priority = createPriorityFromString(mailHeader.priority),
            dispositionNotificationTo = mailHeader.from,
            dispositionNotificationRequested = dispositionNotificationExpected,
            subject = mailHeader.subject,
            date = Date(attributes.internalDate),
            draftBodyUri = mailBodyURI,
            draftSyncState = DraftSyncState.SYNCED)
}

internal fun Attachment.convertToDraftAttachmentEntity(revisionId: Long = 0) = DraftAttachment(
    revisionId = revisionId,
    filename = filename,
    attachmentUri = "trinity://$attachmentURI",
    size = estimatedSize,
    contentType = contentType,
    sourceType = DraftAttachmentSourceType.FORWARDED
)

/**
 * Only "1" and "5" are mapped; null, "3" or any other value falls back to NORMAL.
 */
private fun createPriorityFromString(priorityString: String?) = when (priorityString) {
    "1" -> DraftPriority.HIGH
    "5" -> DraftPriority.LOW
    else -> DraftPriority.NORMAL
}
