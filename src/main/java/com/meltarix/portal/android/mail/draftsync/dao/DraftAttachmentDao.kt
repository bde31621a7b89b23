/*
 * Room access to attachment rows: read all attachments of one revision, insert a batch, and delete
 * a batch matched by id.
 */
package com.meltarix.portal.android.mail.draftsync.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.meltarix.portal.android.mail.draftsync.entities.DraftAttachment

/**
 * The attachments stored with each draft revision.
 */
@Dao
interface DraftAttachmentDao {

    /**
     * Suspends the caller; gives an empty list when the revision has no attachments.
     */
    @Query("SELECT * FROM DraftAttachment WHERE revision_id = :revisionId")
    suspend fun getAttachmentsForRevision(revisionId: Long): List<DraftAttachment>

    /**
     * A row whose id is already stored is overwritten instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAttachments(attachments: List<DraftAttachment>)

    /**
     * Returns the number of deleted rows.
     */
    @Delete
    fun deleteAttachments(attachments: List<DraftAttachment>): Int
}
