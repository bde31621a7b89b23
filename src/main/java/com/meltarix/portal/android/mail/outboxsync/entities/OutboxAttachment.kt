/*
 * Room entity for one attachment of an outbox mail, linked to outbox_mails through mailId. The
 * indices speed up lookups by mail and by source or attachment URI. id stays null until Room
 * generates it on insert.
 */
package com.meltarix.portal.android.mail.outboxsync.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.meltarix.portal.android.mail.outboxsync.enums.OutboxAttachmentSourceType

@Entity(
    tableName = "outbox_attachments",
    indices = [
        Index(value = ["mailId"]),
        Index(value = ["sourceUri", "attachmentUri"]),
        Index(value = ["attachmentSourceType", "sourceUri", "attachmentUri"])
    ]
)
data class OutboxAttachment(
    @PrimaryKey(autoGenerate = true)
    val id: Long? = null,
    val mailId: Long,
    val name: String?,
    val attachmentUri: String?,
    val sourceUri: String? = null,
    val thumbnailUri: String? = null,
    val size: Long?,
    val contentType: String?,
    val attachmentSourceType: OutboxAttachmentSourceType
)
