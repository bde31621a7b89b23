/*
 * Holds an outbox attachment's display and source data. Only attachmentUri can be reassigned, and
 * the source type defaults to the local filesystem.
 */
package com.meltarix.portal.android.mail.outboxsync.representation

import com.meltarix.portal.android.mail.outboxsync.enums.OutboxAttachmentSourceType

data class OutboxAttachmentRepresentation (
    val id:Long? = null,
    val name: String?,
    var attachmentUri: String?,
    val thumbnailUri: String? = null,
    val size: Long?,
    val contentType: String?,
    val attachmentSourceType: OutboxAttachmentSourceType = OutboxAttachmentSourceType.LOCAL_FILESYSTEM
)
