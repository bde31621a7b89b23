/*
 * Turns server mail data into local draft-storage entities: a MailMetaInfo yields a Draft carrying
 * the remote mail identifier and read and flag state, and separately a Revision holding headers,
 * body URI and sync state. An Attachment becomes a DraftAttachment marked FORWARDED. Each function
 * builds one entity on its own, so any linking between them is left to the caller. Private
 * constants name HTTP headers and header values.
 */
@file:JvmName("DraftRepoKt")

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

/**
 * @param revisionId the revision the created attachment belongs to
 */
internal fun Attachment.convertToDraftAttachmentEntity(revisionId: Long = 0): DraftAttachment = DraftAttachment(
    sourceUri = "trinity://" + attachmentURI,
    revisionId = revisionId,
    name = filename,
    sizeInBytes = estimatedSize,
    mimeType = contentType,
    sourceType = DraftAttachmentSourceType.FORWARDED
)

/**
 * uid takes the server mail identifier, the value the delete closure turns into a remote path.
 */
internal fun MailMetaInfo.convertToDraftEntity(accountId: Long): Draft = Draft(
    uid = this.attributes.mailIdentifier,
    accountId = accountId,
    isRead = attributes.isRead,
    isStarred = attributes.isFlagged
)

/**
 * draftId is 0, so no draft is linked yet. A null from gives an empty sender but a null from
 * field. Recipients are joined with ", ", so [a, b] becomes "a, b".
 */
internal fun MailMetaInfo.convertToRevisionEntity(): Revision = Revision(
    draftId = 0,
    subject = mailHeader.subject,
    sender = mailHeader.from ?: "",
    from = mailHeader.from,
    to = mailHeader.to.joinToString(),
    cc = mailHeader.cc.joinToString(),
    bcc = mailHeader.bcc.joinToString(),
    priority = createPriorityFromString(mailHeader.priority),
    requestMDN = isDispositionNotificationExpected,
    messageUri = mailBodyURI,
    syncState = DraftSyncState.SYNCED,
    date = Date(attributes.internalDate)
)

/**
 * Only exact "1" and "5" are recognized; null or any other string, such as "3", gives NORMAL.
 */
private fun createPriorityFromString(priorityString: String?): DraftPriority = when (priorityString) {
    "1" -> DraftPriority.HIGH
    "5" -> DraftPriority.LOW
    else -> DraftPriority.NORMAL
}

private const val QUOTA_EXCEEDED_HEADER_VALUE = "QUOTA_EXCEEDED"
private const val MAIL_SIZE_EXCEEDED_HEADER_VALUE = "MAIL_SIZE_LIMIT_EXCEEDED"
private const val X_UI_ENHANCED_STATUS_HEADER = "X-UI-Enhanced-Status"
private const val LOCATION_HEADER = "Location"
