/*
 * Room data access for the OutboxAttachment table, where rows are tied to a mail through mail_id.
 * Every call is a suspend function and must run inside a coroutine.
 */
package com.meltarix.portal.android.mail.outboxsync.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.meltarix.portal.android.mail.outboxsync.entities.OutboxAttachment

@Dao
interface OutboxAttachmentDao {
    @Insert
    suspend fun insertAttachments(attachments: List<OutboxAttachment>)

    @Delete
    suspend fun deleteAttachment(attachment: OutboxAttachment)

    /**
     * Returns an empty list when the mail has no attachments.
     */
    @Query("SELECT * FROM OutboxAttachment WHERE mail_id = :mailId")
    suspend fun getAttachmentsForMail(mailId: Long): List<OutboxAttachment>

    /**
     * Returns null when no row has this URI.
     */
    @Query("SELECT * FROM OutboxAttachment WHERE attachment_uri = :attachmentUri")
    suspend fun getAttachmentByAttachmentUri(attachmentUri: String): OutboxAttachment?

    @Query("SELECT EXISTS(SELECT * FROM OutboxAttachment WHERE mail_id = :mailId LIMIT 1)")
    suspend fun hasAttachments(mailId: Long): Boolean
}
