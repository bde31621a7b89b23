/*
 * Room data access for the links between mails and virtual folders, where each
 * mailVirtualFolderXRef row pairs a mailId with a virtualFolderId. The queries read, add and
 * remove these pairs. They join the pairs to mails or virtualFolder to list a folder's mails or a
 * mail's folders, or to scope the links to one account. One query marks linked mails as new.
 */
package com.meltarix.portal.android.database.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.meltarix.portal.android.database.room.entities.MailEntity
import com.meltarix.portal.android.database.room.entities.MailIdEntity
import com.meltarix.portal.android.database.room.entities.MailVirtualFolderXRefEntity
import com.meltarix.portal.android.database.room.entities.VirtualFolderEntity

import kotlinx.coroutines.flow.Flow

/**
 * Room generates the bodies of the abstract methods.
 */
@Dao
abstract class MailVirtualFolderXRefDao : BaseDao<MailVirtualFolderXRefEntity>() {
    /**
     * The account is reached through virtualFolder because link rows hold only the two ids.
     */
    @Query(
        "SELECT x.mailId, x.virtualFolderId FROM mailVirtualFolderXRef x " +
            "INNER JOIN virtualFolder v ON v.id = x.virtualFolderId WHERE v.accountUuid = :accountUuid",
    )
    abstract suspend fun getXrefsForAccount(accountUuid: String): List<MailVirtualFolderXRefEntity>

    @Query("SELECT mailId, virtualFolderId FROM mailVirtualFolderXRef WHERE mailId = :mailId")
    abstract suspend fun getXrefsForMail(mailId: Long): List<MailVirtualFolderXRefEntity>

    /**
     * This writes to the mails table, not the link table, and ids that match no mail are skipped
     * without error.
     */
    @Query(
        "UPDATE mails SET isNew = 1 WHERE id in (:mailIds)",
    )
    abstract suspend fun updateIsNewForMailsIn(mailIds: List<Long>)

    /**
     * Only the links to the one folder are removed. The mails themselves and their links to other
     * folders stay.
     */
    @Query(
        "DELETE FROM mailVirtualFolderXRef WHERE mailId in (:mailIds) AND virtualFolderId = :folderId",
    )
    abstract suspend fun removeXrefsFor(
        mailIds: List<Long>,
        folderId: Long,
    )

    /**
     * Returns the ids of mails that are both linked to the folder and carry one of the given
     * messageUids. A uid with no such mail yields no row, and ids come back as strings.
     */
    @Query(
        """
        SELECT id FROM mails
        INNER JOIN mailVirtualFolderXRef ON mailId = id
        WHERE virtualFolderId = :virtualFolderId
        AND messageUid IN (:messageUids)
    """,
    )
    abstract suspend fun getExistingMailIdsFor(
        virtualFolderId: Long,
        messageUids: List<String>,
    ): List<String>

    /**
     * DISTINCT collapses folders shared by several mails. For example, mails 1 and 2 both in
     * folder 7 give [7] once.
     */
    @Query("SELECT distinct virtualFolderId FROM mailVirtualFolderXRef WHERE mailId IN (:updatedMailIds)")
    abstract suspend fun getVirtualFolderIdsForMailIds(updatedMailIds: List<Long>): List<Long>

    @Transaction
    @Query("SELECT * FROM virtualFolder v INNER JOIN mailVirtualFolderXRef x ON v.id = x.virtualFolderId WHERE x.mailId = :mailId")
    abstract suspend fun getVirtualFoldersForMail(mailId: Long): List<VirtualFolderEntity>

    /**
     * IGNORE leaves an existing pair untouched, so re-inserting a link that is already present
     * does nothing instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertOrUpdateList(obj: List<MailVirtualFolderXRefEntity>)

    /**
     * Each filter list holds the allowed values. [true, false] turns a filter off, [true] keeps
     * only matching mails, and an empty list matches nothing. isUnread tests (isSeen = 0), so
     * [true] keeps unseen mails. Deleted and hidden mails are always left out, and the newest
     * mails come first.
     */
    @Query(
        """
        SELECT DISTINCT
            mails.id,
            mails.folderId,
            mails.messageId,
            mails.messageUid,
            mails.rfcMessageId,
            mails.inReplyTo,
            mails.threadReferences,
            mails.sender,
            mails.displayName,
            mails.photoUrl,
            mails.recipients,
            mails.subject,
            mails.preview,
            mails.body,
            mails.isHtml,
            mails.internalDate,
            mails.fallbackDateHeader,
            mails.isSeen,
            mails.isAnswered,
            mails.isForwarded,
            mails.isFlagged,
            mails.isDeleted,
            mails.isHidden,
            mails.isEdited,
            mails.hasAttachments,
            mails.language
        FROM mails
        INNER JOIN mailVirtualFolderXRef ON mailVirtualFolderXRef.mailId = mails.id
        WHERE mailVirtualFolderXRef.virtualFolderId = :virtualFolderId
        AND mails.isDeleted = 0
        AND mails.isHidden = 0
        AND (mails.isSeen = 0) IN (:isUnread)
        AND mails.hasAttachments IN (:hasAttachments)
        AND mails.isFlagged IN (:isStarred)
        ORDER BY mails.internalDate DESC
        """,
    )
    /**
     * Room re-runs the query and emits a new list whenever the tables it reads change.
     */
    abstract fun getVisibleMailsForVirtualFolder(
        virtualFolderId: Long,
        isUnread: List<Boolean>,
        hasAttachments: List<Boolean>,
        isStarred: List<Boolean>,
    ): Flow<List<MailEntity>>

    /**
     * A null id binds as = NULL, which matches no row, so the result is an empty list.
     */
    @Query("SELECT mailId FROM mailVirtualFolderXRef WHERE virtualFolderId = :virtualFolderId")
    abstract suspend fun getMailIdsForVirtualFolderId(virtualFolderId: Long?): List<Long>

    /**
     * The inner join drops links whose mail row is missing.
     */
    @Query(
        "SELECT mailId, messageUid FROM mailVirtualFolderXRef " +
            "INNER JOIN mails ON mails.id = mailId WHERE virtualFolderId = :virtualFolderId",
    )
    abstract suspend fun getSyncedMailIds(virtualFolderId: Long): List<MailIdEntity>

    /**
     * COUNT returns one row even when nothing matches, so a folder without links yields 0.
     */
    @Query("SELECT COUNT(mailId) FROM mailVirtualFolderXRef WHERE virtualFolderId = :virtualFolderId")
    abstract suspend fun getNumberOfSyncedMails(virtualFolderId: Long): Int?

    @Query("DELETE FROM mailVirtualFolderXRef WHERE mailId IN (:mailIds)")
    abstract suspend fun deleteByMailIds(mailIds: Set<Long>)
}
