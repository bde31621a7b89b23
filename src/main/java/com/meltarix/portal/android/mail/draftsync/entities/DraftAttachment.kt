package com.meltarix.portal.android.mail.draftsync.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.meltarix.portal.android.mail.draftsync.enums.DraftAttachmentSourceType

/**
 * Represents the DB Entry of a single attachment that is linked to an draft
 */
@Entity(tableName = TABLE_DRAFT_ATTACHMENTS)
data class DraftAttachment(
        @PrimaryKey(autoGenerate = true)
        val id: Long? = null,

        @ColumnInfo(name = COLUMN_REVISION_ID)
        val revisionId: Long,

        @ColumnInfo(name = COLUMN_NAME)
        val name: String?,

        @ColumnInfo(name = COLUMN_ATTACHMENT_URI)
        val attachmentUri: String?,

        @ColumnInfo(name = COLUMN_SOURCE_URI)
        val sourceUri: String? = null,

        @ColumnInfo(name = COLUMN_THUMBNAIL_URI)
        val thumbnailUri: String? = null,

        @ColumnInfo(name = COLUMN_SIZE)
        val size: Long?,

        @ColumnInfo(name = COLUMN_TYPE)
        val contentType: String?,

        @ColumnInfo(name = COLUMN_SOURCE_TYPE)
        val draftSourceType: DraftAttachmentSourceType?)
