/*
 * Room DAO for the outbox_mails table, used to store, read, update and delete outgoing mails per
 * account. insertMailWithAttachments writes a mail and its attachments in one transaction. The
 * attachments get the row id that the mail insert returns. The Flow queries emit again whenever
 * the table changes, and the sync state updates are keyed by mail id.
 */
package com.meltarix.portal.android.mail.outboxsync.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.meltarix.portal.android.mail.outboxsync.entities.OutboxAttachment
import com.meltarix.portal.android.mail.outboxsync.entities.OutboxMail
import com.meltarix.portal.android.mail.outboxsync.enums.OutboxSyncState
import kotlinx.coroutines.flow.Flow
import java.util.Date

@Dao
interface OutboxDao {

    /**
     * With REPLACE, a mail whose id already exists overwrites the stored row, and the returned
     * Long is the row id of the written mail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMail(mail: OutboxMail): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAttachments(attachmentList: List<OutboxAttachment>)

    @Transaction
    suspend fun insertMailWithAttachments(outboxMail: OutboxMail, attachments: List<OutboxAttachment>): Long {
        // The mailId that the attachments were built with is ignored. For example, attachments
        // created with mailId 0 for a new mail whose insert returns 42 are stored with mailId 42.
        // Because of @Transaction, a failing attachment insert also rolls back the mail.
        val insertedMailId = insertMail(outboxMail)
        val attachmentsWithUpdatedMailId = attachments.map { it.copy(mailId = insertedMailId) }
        insertAttachments(attachmentsWithUpdatedMailId)
        return insertedMailId
    }

    @Query("DELETE FROM outbox_mails WHERE id = :id")
    suspend fun deleteMailById(id: Long)

    @Query("SELECT * FROM outbox_mails WHERE id = :id")
    suspend fun getMail(id: Long): OutboxMail?

    @Query("SELECT * FROM outbox_mails WHERE accountId = :accountId ORDER BY createdAt")
    fun getAllMailsFlow(accountId: Long): Flow<List<OutboxMail>>

    @Query("SELECT * FROM outbox_mails WHERE accountId = :accountId ORDER BY createdAt")
    suspend fun getAllMails(accountId: Long): List<OutboxMail>

    /**
     * The comparison is strict and the result is not ordered, so a mail created exactly at before
     * is left out.
     */
    @Query("SELECT * FROM outbox_mails WHERE accountId = :accountId AND createdAt < :before")
    suspend fun getMailsBefore(accountId: Long, before: Date): List<OutboxMail>

    @Query("UPDATE outbox_mails SET mailSyncState = :mailSyncState WHERE id = :id")
    suspend fun updateSyncState(id: Long, mailSyncState: OutboxSyncState)

    /**
     * This works like the overload above but also writes enhancedStatus in the same UPDATE.
     */
    @Query("UPDATE outbox_mails SET mailSyncState = :mailSyncState, enhancedStatus = :enhancedStatus WHERE id = :id")
    suspend fun updateSyncState(id: Long, mailSyncState: OutboxSyncState, enhancedStatus: String)

    @Query("SELECT mailSyncState FROM outbox_mails WHERE id = :id")
    suspend fun getSyncStateById(id: Long): OutboxSyncState

    /**
     * Only mails of accountId are touched, and those listed in ids or in SENDING state survive.
     * For example, with ids {1, 2}, mails 3 and 4 of that account are deleted unless one of them
     * is SENDING.
     */
    @Query("DELETE FROM outbox_mails WHERE id NOT IN (:ids) AND mailSyncState <> 'SENDING' AND accountId = :accountId")
    suspend fun deleteMailsNotCurrentlySendingByIds(ids: Set<Long>, accountId: Long)

    /**
     * This reads every account's mails, in no particular order.
     */
    @Query("SELECT * FROM outbox_mails")
    fun getOutboxUpdates(): Flow<List<OutboxMail>>

    /**
     * This method is not suspend, so the caller chooses the thread. Room rejects it on the main
     * thread unless main-thread queries are allowed.
     */
    @Query("DELETE FROM outbox_mails WHERE accountId = :accountId")
    fun deleteMailByAccountId(accountId: Long)
}
