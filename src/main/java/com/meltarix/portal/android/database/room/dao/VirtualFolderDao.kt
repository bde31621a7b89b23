/*
 * Stores and queries virtual folders per account, and reaches their mails through the
 * virtual_folders_mails_jt and virtual_folders_ads_jt junction tables joined to mails. Folder rows
 * are written whole by insertOrUpdateList, and their sync fields (total, lastSynced, eTag,
 * xTrinityMailBoxRevision, unread, newMessages, isRefreshing) are then patched one column at a
 * time. Mail queries share one filter scheme in which each state list defaults to both true and
 * false, so a filter only applies when a caller narrows it. Methods returning Flow are observable
 * Room queries that emit again when their tables change; the suspend methods run once.
 */
package com.meltarix.portal.android.database.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RewriteQueriesToDropUnusedColumns
import com.meltarix.portal.android.database.room.entities.MailEntity
import com.meltarix.portal.android.database.room.entities.MailListEntity
import com.meltarix.portal.android.database.room.entities.MailStarredEntity
import com.meltarix.portal.android.database.room.entities.VirtualFolderEntity
import kotlinx.coroutines.flow.Flow

/**
 * Newest-first ordering shared by several queries; it is a const so it can be spliced into
 * annotation strings with a template.
 */
private const val ORDERED_BY_INTERNAL_DATE_DESC = "ORDER BY internalDate DESC"

@Dao
abstract class VirtualFolderDao : BaseDao<VirtualFolderEntity>() {

    /**
     * In SQLite, REPLACE deletes the conflicting row and inserts the new one, so a conflict is not
     * an in-place update.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertOrUpdateList(obj: List<VirtualFolderEntity>)

    @Query(
        "SELECT * FROM virtual_folders WHERE accountUuid = :accountUuid;",
    )
    /**
     * All folders for one account, read once.
     */
    abstract suspend fun getVirtualFolders(accountUuid: String): List<VirtualFolderEntity>
    /**
     * Overload keyed by remote folder ids; Room expands the list into bind arguments, and an empty
     * list matches no rows.
     */
    @Query("SELECT * FROM virtual_folders WHERE virtualFolderId IN (:remoteVirtualUid);")
    abstract suspend fun getVirtualFolders(remoteVirtualUid: List<String>): List<VirtualFolderEntity>
    @Query(
        "SELECT * FROM virtual_folders WHERE accountUuid = :accountUuid;",
    )
    /**
     * Same rows as getVirtualFolders(accountUuid), but as a Flow.
     */
    abstract fun getAllVirtualFoldersFlow(accountUuid: String): Flow<List<VirtualFolderEntity>>

    @Query(
        "SELECT * FROM virtual_folders WHERE accountUuid = :accountUuid AND hasSubFolder = 0;",
    )
    /**
     * Like getAllVirtualFoldersFlow, but keeps only folders whose hasSubFolder is 0.
     */
    abstract fun getVirtualFoldersFlow(accountUuid: String): Flow<List<VirtualFolderEntity>>

    /**
     * Matches on the virtualFolderId column and returns null when no row matches.
     */
    @Query("SELECT * FROM virtual_folders WHERE virtualFolderId = :folderId")
    abstract suspend fun getVirtualFolder(folderId: Long): VirtualFolderEntity?

    @Query("SELECT * FROM virtual_folders WHERE id = :folderId")
    abstract fun getVirtualFolderFlow(folderId: Long): Flow<VirtualFolderEntity?>
    /**
     * LIMIT 1 makes the list hold at most one folder; it is empty when the account has no folder
     * of that type.
     */
    @Query("SELECT * FROM virtual_folders WHERE accountUuid = :accountUuid AND type = :folderType LIMIT 1")
    abstract suspend fun getVirtualFolderFor(accountUuid: String, folderType: String): List<VirtualFolderEntity>

    /**
     * Newest internalDate among the folder's mails; MAX ignores the NULLs from junction rows with
     * no matching mail, and the result is null when the folder has no rows.
     */
    @Query("SELECT MAX(mails.internalDate) FROM virtual_folders_mails_jt LEFT JOIN mails ON mails.id = mailId WHERE virtualFolderId = :virtualFolderId")
    abstract suspend fun getSyncPointDateMillis(
        virtualFolderId: Long,
    ): Long?

    @Query("UPDATE virtual_folders_mails_jt SET syncPoint = :syncPoint WHERE virtualFolderId = :virtualFolderId AND mailId IN (SELECT mailId FROM virtual_folders_mails_jt WHERE virtualFolderId = :virtualFolderId ORDER BY mailId DESC LIMIT 1)")
    abstract suspend fun setSyncPointForFolder(virtualFolderId: Long, syncPoint: Long)

    /**
     * Sets the four sync fields in one statement, so they always change together.
     */
    @Query("UPDATE virtual_folders SET total = :totalCount, lastSynced = :lastSynced, eTag = :eTag, xTrinityMailBoxRevision = :xTrinityMailBoxRevision WHERE virtualFolderId = :folderId")
    abstract suspend fun updateFolderData(folderId: Long, totalCount: Int, lastSynced: Long, eTag: String?, xTrinityMailBoxRevision: String?)

    /**
     * Updates only lastSynced and leaves counts and revision tags untouched.
     */
    @Query("UPDATE virtual_folders SET lastSynced = :lastSynced WHERE virtualFolderId = :folderId")
    abstract suspend fun updateFolderLastSync(folderId: Long, lastSynced: Long)

    /**
     * Overwrites the stored unread count; it is not added to the old value.
     */
    @Query("UPDATE virtual_folders SET unread = :unreadCount WHERE virtualFolderId = :folderId")
    abstract suspend fun updateFolderUnreadCount(folderId: Long, unreadCount: Int)

    /**
     * Overwrites total on its own, apart from the other sync fields.
     */
    @Query("UPDATE virtual_folders SET total = :totalMailCount WHERE virtualFolderId = :folderId")
    abstract suspend fun updateTotalMailCount(folderId: Long, totalMailCount: Int)

    /**
     * newMessages for each folder also feeds getSumOfNewMessagesInAllCategories.
     */
    @Query("UPDATE virtual_folders SET newMessages = :newMessages WHERE virtualFolderId = :folderId")
    abstract suspend fun updateFolderNewCount(folderId: Long, newMessages: Int)

    /**
     * Stores the refreshing flag for the folder.
     */
    @Query("UPDATE virtual_folders SET isRefreshing = :refreshing WHERE virtualFolderId = :folderId")
    abstract suspend fun updateFolderIsRefreshing(folderId: Long, refreshing: Boolean)

    /**
     * Stores the folder's eTag on its own.
     */
    @Query("UPDATE virtual_folders SET eTag = :eTag WHERE virtualFolderId = :folderId")
    abstract suspend fun updateFolderEtag(folderId: Long, eTag: String)

    /**
     * Stores the mailbox revision on its own.
     */
    @Query("UPDATE virtual_folders SET xTrinityMailBoxRevision = :xTrinityMailBoxRevision WHERE virtualFolderId = :folderId")
    abstract suspend fun updateXTrinityMailBoxRevision(folderId: Long, xTrinityMailBoxRevision: String)

    /**
     * Writes the last-visit time into the state column and returns the number of rows updated, so
     * 0 means no folder had that id.
     */
    @Query("UPDATE virtual_folders SET state = :lastVisit WHERE virtualFolderId = :folderId")
    abstract suspend fun updateFolderLastVisitDate(folderId: Long, lastVisit: Long): Int

    /**
     * Totals newMessages across every folder of the account.
     */
    @Query("SELECT SUM(newMessages) FROM virtual_folders WHERE accountUuid = :accountUuid")
    abstract suspend fun getSumOfNewMessagesInAllCategories(accountUuid: String): Int

    /**
     * Ads linked to the folder, newest first. A null virtualFolderId matches nothing, because SQL
     * equality with NULL is never true.
     */
    @Query("SELECT * FROM virtual_folders_ads_jt LEFT JOIN mails ON mails.id = mailId WHERE virtualFolderId = :virtualFolderId ${ORDERED_BY_INTERNAL_DATE_DESC} LIMIT :limit")
    abstract suspend fun getInboxAdsInVirtualFolder(
        virtualFolderId: Long?,
        limit: Int = Int.MAX_VALUE,
    ): List<MailEntity>

    /**
     * Each filter keeps a mail only if its flag is in the list. For example, unreadStates =
     * listOf(false) keeps only mails whose seen is false. (attachmentCount > 0) gives 1 or 0, so 3
     * attachments yields 1 and matches true.
     */
    @Query("SELECT DISTINCT mails.id FROM virtual_folders_mails_jt LEFT JOIN mails ON mails.id = mailId WHERE seen IN (:unreadStates) AND new IN (:newStates) AND (attachmentCount > 0) IN (:attachmentStates) AND starred IN (:starredStates) AND virtualFolderId = :virtualFolderId ${ORDERED_BY_INTERNAL_DATE_DESC} LIMIT :limit")
    abstract suspend fun getMailIds(
        virtualFolderId: Long,
        unreadStates: List<Boolean> = listOf(true, false),
        newStates: List<Boolean> = listOf(true, false),
        attachmentStates: List<Boolean> = listOf(true, false),
        starredStates: List<Boolean> = listOf(true, false),
        limit: Int = Int.MAX_VALUE,
    ): List<Long>

    /**
     * Counts junction rows for the folder.
     */
    @Query("SELECT COUNT(*) FROM virtual_folders_mails_jt WHERE virtualFolderId = :virtualFolderId")
    abstract suspend fun getNumberOfSyncedMails(virtualFolderId: Long): Int
    /**
     * Reads the stored total, not a live count of linked mails.
     */
    @Query("SELECT total FROM virtual_folders WHERE accountUuid = :accountUid AND type = :folderType")
    abstract suspend fun getTotalMailCount(accountUid: String, folderType: String): Int
    /**
     * In SQLite, LIMIT -1 means no upper bound, so this returns every mail after the newest offset
     * ones. With 120 linked mails and offset 50, the 70 oldest are returned along with their
     * starred flags.
     */
    @Query("SELECT mails.id, mails.starred FROM virtual_folders_mails_jt LEFT JOIN mails ON mails.id = mailId WHERE virtualFolderId = :virtualFolderId ${ORDERED_BY_INTERNAL_DATE_DESC} LIMIT -1 OFFSET :offset")
    abstract suspend fun getRedundantMailIdsAndStarred(virtualFolderId: Long, offset: Int): List<MailStarredEntity>
    /**
     * Deletes folders by remote id; an empty list deletes nothing.
     */
    @Query("DELETE FROM virtual_folders WHERE virtualFolderId IN (:folderRemoteUids)")
    abstract suspend fun deleteByVirtualFolderId(folderRemoteUids: List<String>)

    /**
     * Selects mails.*, and RewriteQueriesToDropUnusedColumns lets Room read only the columns
     * MailListEntity needs. Unlike getMailIds, there is no newStates filter.
     */
    @Query("SELECT DISTINCT mails.* FROM virtual_folders_mails_jt LEFT JOIN mails ON mails.id = mailId WHERE seen IN (:unreadStates) AND (attachmentCount > 0) IN (:attachmentStates) AND starred IN (:starredStates) AND virtualFolderId = :virtualFolderId ${ORDERED_BY_INTERNAL_DATE_DESC} LIMIT :limit")
    @RewriteQueriesToDropUnusedColumns
    abstract fun getMailsFlow(
        virtualFolderId: Long,
        unreadStates: List<Boolean> = listOf(true, false),
        attachmentStates: List<Boolean> = listOf(true, false),
        starredStates: List<Boolean> = listOf(true, false),
        limit: Int = Int.MAX_VALUE,
    ): Flow<List<MailListEntity>>

    /**
     * Emits the distinct account values of the mails that pass the same filters as getMailIds.
     */
    @Query("SELECT DISTINCT mails.account FROM virtual_folders_mails_jt LEFT JOIN mails ON mails.id = mailId WHERE seen IN (:unreadStates) AND new IN (:newStates) AND (attachmentCount > 0) IN (:attachmentStates) AND starred IN (:starredStates) AND virtualFolderId = :virtualFolderId ${ORDERED_BY_INTERNAL_DATE_DESC} LIMIT :limit")
    abstract fun getMailsSendersFlow(
        virtualFolderId: Long,
        unreadStates: List<Boolean> = listOf(true, false),
        newStates: List<Boolean> = listOf(true, false),
        attachmentStates: List<Boolean> = listOf(true, false),
        starredStates: List<Boolean> = listOf(true, false),
        limit: Int = Int.MAX_VALUE,
    ): Flow<List<String>>

    /**
     * COUNT of a column skips NULLs, so folders with no virtualFolderId are not counted.
     */
    @Query(
        "SELECT COUNT(virtual_folders.virtualFolderId) " +
            "FROM virtual_folders " +
            "WHERE accountUuid=:accountUuid",
    )
    abstract suspend fun getFolderCount(accountUuid: String): Int

    /**
     * Returns the number of folder rows deleted.
     */
    @Query("DELETE FROM virtual_folders WHERE accountUuid = :accountUuid")
    abstract suspend fun deleteByAccountUuid(accountUuid: String): Int

    /**
     * Overload keyed by accountId; it returns one folder, or null when none has that type.
     */
    @Query("SELECT * FROM virtual_folders WHERE accountId = :accountId AND type = :folderType LIMIT 1")
    abstract suspend fun getVirtualFolderFor(accountId: Long, folderType: String): VirtualFolderEntity?

    @Query("SELECT accountId FROM virtualFolders WHERE _id = :folderId")
    abstract suspend fun getAccountIdForFolder(folderId: Long): Long

    /**
     * Unlike getSyncPointDateMillis, this also requires the mail's accountId and takes the single
     * newest date.
     */
    @Query("SELECT mails.internalDate FROM virtual_folders_mails_jt LEFT JOIN mails ON mails.id = mailId WHERE virtualFolderId = :virtualFolderId AND accountId = :accountId ORDER BY mails.internalDate DESC LIMIT 1")
    abstract suspend fun getMostRecentMailTimeStampForFolder(accountId: Long, virtualFolderId: Long): Long
}
