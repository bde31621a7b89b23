/*
 * Holds one saved version of a draft's content as a Room row that points to its draft through
 * draftId and may name the revision it follows. Body and local quote are stored as URI strings
 * rather than inline text. The draft-revision view keeps only the row with the newest creationDate
 * per draft, so that date decides which revision is current.
 */
package com.meltarix.portal.android.mail.draftsync.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.meltarix.portal.android.mail.draftsync.enums.DraftPriority
import com.meltarix.portal.android.mail.draftsync.enums.DraftSyncState
import java.util.Date

/**
 * While id is null the row has not been inserted yet, and Room assigns the generated key on
 * insert.
 */
@Entity(tableName = TABLE_REVISIONS)
data class Revision(
        @PrimaryKey(autoGenerate = true)
        val id: Long? = null,

        @ColumnInfo(name = COLUMN_DRAFT_ID)
        val draftId: Long,

        @ColumnInfo(name = COLUMN_PREVIOUS_REVISION_ID)
        val previousRevisionId: Long? = null,

        @ColumnInfo(name = COLUMN_SUBJECT)
        val subject: String?,

        @ColumnInfo(name = COLUMN_SENDER)
        val sender: String,

        @ColumnInfo(name = COLUMN_FROM)
        val from: String?,

        @ColumnInfo(name = COLUMN_PREVIEW_TEXT)
        val previewText: String? = null,

        @ColumnInfo(name = COLUMN_TO)
        val to: String?,

        @ColumnInfo(name = COLUMN_CC)
        val cc: String? = null,

        @ColumnInfo(name = COLUMN_BCC)
        val bcc: String? = null,

        @ColumnInfo(name = COLUMN_PRIORITY)
        val priority: DraftPriority,

        @ColumnInfo(name = COLUMN_NOTIFY_DISPOSITION, defaultValue = "0")
        val dispositionNotificationRequested: Boolean = false,

        @ColumnInfo(name = COLUMN_BODY_URI)
        val bodyUri: String?,

        @ColumnInfo(name = COLUMN_LOCAL_QUOTE_URI)
        val localQuoteUri: String? = null,

        @ColumnInfo(name = COLUMN_SYNC_STATE)
        val draftSyncState: DraftSyncState,

        @ColumnInfo(name = COLUMN_DATE)
        val creationDate: Date) {

    internal fun hasLocalBodyUri() = bodyUri != null && bodyUri.isNotEmpty() && bodyUri.startsWith("file:")
}
