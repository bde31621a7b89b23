/*
 * Names the OutboxAttachment table, its columns and its mail_id index for use in schema
 * definitions and queries.
 */
package com.meltarix.portal.android.mail.outboxsync.contract

internal object OutboxAttachmentContract {
    const val TABLE_NAME = "OutboxAttachment"

    const val id = "id"

    const val mailId = "mail_id"

    const val name = "name"

    const val attachmentUri = "attachment_uri"

    const val sourceUri = "source_uri"

    const val thumbnailUri = "thumbnail_uri"

    const val sourceType = "source_type"

    const val size = "size"

    const val contentType = "content_type"

    /**
     * Resolves to index_OutboxAttachment_mail_id.
     */
    const val mailIdIndex = "index_" + TABLE_NAME + "_" + mailId
}
