/*
 * Describes one outgoing attachment. MailSubmissionRequestBody embeds a file: ref as base64 for
 * LOCAL_FILESYSTEM and passes the ref through for the other source types.
 */
package com.meltarix.portal.android.mail.outboxsync.operation.network

import com.meltarix.portal.android.mail.outboxsync.enums.OutboxAttachmentSourceType

class MailSubmissionAttachment(
    val contentType: String,
    val filename: String,
    val attachmentRef: String?,
    val attachmentSourceType: OutboxAttachmentSourceType
) {
    /**
     * attachmentRef is printed without quotes, so a null ref reads as null.
     */
    override fun toString(): String {
        return "MailSubmissionAttachment(contentType='$contentType', filename='$filename', " +
            "attachmentRef=$attachmentRef, attachmentSourceType=$attachmentSourceType)"
    }
}
