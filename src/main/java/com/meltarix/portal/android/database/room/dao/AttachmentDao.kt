/*
 * Reads, writes and deletes rows of the Attachments table through Room, which generates the bodies
 * of the abstract members. Rows are found by their own _id or grouped by the mailId of their
 * message. The isInline column, holding 0 or 1, separates inline attachments from ordinary ones.
 * Generic insert, update and raw-query deletion come from BaseDao, specialised here to
 * AttachmentEntity.
 */
package com.meltarix.portal.android.database.room.dao

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.meltarix.portal.android.database.room.entities.AttachmentEntity

@Dao
abstract class AttachmentDao : BaseDao<AttachmentEntity>() {

    @Query(value = "SELECT * FROM Attachments WHERE mailId = :mailId")
    abstract suspend fun getAttachments(mailId: Long): List<AttachmentEntity>

    @Query(
        value =
            """
        SELECT * FROM Attachments 
        WHERE mailId IN 
            (:mailIds) 
        AND isInline IN (:isInline)
        """
    )
    /**
     * Room expands each collection into a comma-separated IN list. The default set keeps both
     * kinds, so getAttachments(listOf(5, 7)) returns every attachment of mails 5 and 7, while
     * setOf(1) returns only their inline ones.
     */
    abstract suspend fun getAttachments(mailIds: List<Long>, isInline: Set<Int> = setOf(0, 1)):
        List<AttachmentEntity>

    @Query(value = "DELETE FROM Attachments")
    abstract suspend fun deleteAll()

    @Query(value = "SELECT _id FROM Attachments WHERE mailId = :mailId AND restAttachmentId = :restAttachmentId")
    abstract suspend fun getAttachmentId(mailId: Long, restAttachmentId: Long): Long

    @Query(value = "SELECT localPathUri FROM Attachments WHERE _id = :id")
    abstract suspend fun getAttachmentLocalPathUri(id: Long): String?

    @Query(value = "UPDATE Attachments SET status = :status, localPathUri = :attachmentPath WHERE _id = :id")
    abstract suspend fun updateAttachmentLocalPathURI(id: Long, status: Int, attachmentPath: String?): Int

    @Query(value = "UPDATE Attachments SET status = :status WHERE _id = :id")
    abstract suspend fun updateAttachmentStatusById(id: Long, status: Int): Int

    /**
     * With ABORT, a row whose primary key already exists makes the insert throw, and because Room
     * runs a list insert in one transaction, no row of that list is kept.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract suspend fun insertAttachmentList(attachments: List<AttachmentEntity>)

    @Query(value = "SELECT * FROM Attachments WHERE _id = :id")
    abstract suspend fun getAttachment(id: Long): AttachmentEntity?

    @Query(value = "SELECT * FROM Attachments WHERE mailId = :mailId AND contentId = :contentId")
    abstract suspend fun getAttachmentForContentId(mailId: Long, contentId: String): AttachmentEntity?

    @Query(value = "SELECT * FROM Attachments WHERE mailId = :mailId AND isInline = 0")
    abstract suspend fun getAllNonInlineAttachments(mailId: Long): List<AttachmentEntity>

    @Query(value = "SELECT COUNT(*) FROM Attachments WHERE mailId = :mailId AND isInline = 0")
    abstract suspend fun getNonInlineAttachmentsCount(mailId: Long): Int

    @Query(value = "SELECT * FROM Attachments WHERE mailId = :mailId AND isInline = 1")
    abstract suspend fun getAllInlineAttachments(mailId: Long): List<AttachmentEntity>

    /**
     * The update matches on mailId as well as _id, so an id that belongs to another mail changes
     * nothing.
     */
    @Query(value = "UPDATE Attachments SET remoteAttachmentUri = :remoteAttachmentUri WHERE mailId = :mailId AND _id = :attachmentPrimaryId")
    abstract suspend fun updateAttachmentURI(mailId: Long, attachmentPrimaryId: Long, remoteAttachmentUri: String)

    @Query(value = "SELECT localPathUri FROM Attachments WHERE mailId = :mailId AND contentId = :contentId")
    abstract suspend fun getInlineAttachmentLocalPathUri(mailId: Long, contentId: String): String?

    @RawQuery
    abstract fun getAttachmentCursor(sqLiteQuery: SupportSQLiteQuery): Cursor

    /**
     * Returns how many rows were deleted, or 0 when none of the ids has attachments.
     */
    @Query(value = "DELETE FROM Attachments WHERE mailId IN (:mailIds)")
    abstract suspend fun deleteAttachmentsByMailIds(mailIds: List<Long>): Int

    /**
     * Runs one getAttachments query per id and keys the results by id in the order given. An id
     * without rows maps to an empty list, and a repeated id yields one entry.
     */
    suspend fun getAttachmentsForMultipleMailIds(ids: List<Long>) =
        ids.associateWith { getAttachments(it) }
}
