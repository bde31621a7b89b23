package com.meltarix.portal.android.database.room.dao

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery
import com.meltarix.portal.android.database.room.entities.FolderEntity
import com.meltarix.portal.android.database.room.entities.FolderManagementEntity
import com.meltarix.portal.android.database.room.entities.SortingPathUpdate
import com.meltarix.portal.model.Folder
import kotlinx.coroutines.flow.Flow

@Dao
abstract class FolderDao : BaseDao<FolderEntity>() {

    /**
     * NOCASE makes the order ignore letter case in the sorting path.
     */
    @Query(value = "SELECT * FROM Folders WHERE accountUuid = :accountUuid ORDER BY sortingPath COLLATE NOCASE")
    abstract suspend fun getAllByAccountSorted(accountUuid: String): List<FolderEntity>

    @Query(
        value =
            """
            SELECT * FROM Folders 
                WHERE accountUuid = :accountUuid AND parentFolderId = :noParentFolderId
                ORDER BY sortingPath COLLATE NOCASE
        """
    )
    /**
     * Top-level folders are those whose parent id equals the no-parent folder id.
     */
    abstract suspend fun getAllWithoutSubFoldersByAccountSorted(
        accountUuid: String,
        noParentFolderId: Long = Folder.NoParentFolder.folderId
    ): List<FolderEntity>

    @Query(value = "SELECT * FROM Folders WHERE _id = :folderId")
    abstract suspend fun getFolder(folderId: Long): FolderEntity

    /**
     * Not scoped to an account, so it relies on the remote uid being unique across all rows.
     */
    @Query(value = "SELECT * FROM Folders WHERE remoteFolderUid = :remoteFolderUid")
    abstract suspend fun getFolder(remoteFolderUid: String): FolderEntity?

    @Query(value = "SELECT * FROM Folders WHERE type = :folderType AND accountUuid = :accountUuid")
    abstract suspend fun getFolder(accountUuid: String, folderType: Int): FolderEntity

    @Query(
        value =
            """
        SELECT * FROM Folders WHERE remoteFolderUid = :remoteFolderUid 
        AND type = :folderType
        """
    )
    abstract suspend fun getFolderByRemoteFolderUid(remoteFolderUid: String, folderType: Int): FolderEntity

    @Query(
        value =
            """
        SELECT * FROM Folders 
        WHERE accountUuid = :accountUuid 
        AND remoteFolderUid = :remoteFolderUid
        """
    )
    abstract suspend fun getByAccountAndRemoteUid(accountUuid: String, remoteFolderUid: String): FolderEntity

    @Query(
        value = "UPDATE Folders SET isSyncEnabled = :isSyncEnabled, sortingPath = :sortingPath, lastVisit = :lastVisit " +
            "WHERE type = :folderType AND accountUuid = :accountUid"
    )
    abstract suspend fun updateLocalState(
        accountUid: String,
        folderType: Int,
        isSyncEnabled: Boolean,
        sortingPath: String,
        lastVisit: Long
    )

    @Query(
        value =
            """
            UPDATE Folders 
            SET isSyncEnabled = :isSyncEnabled, 
                sortingPath = :sortingPath, 
                lastVisit = :lastVisit 
            WHERE accountUuid = :accountUid AND remoteFolderUid = :remoteFolderUid
        """
    )
    abstract suspend fun updateLocalState(
        accountUid: String,
        remoteFolderUid: String,
        isSyncEnabled: Boolean,
        sortingPath: String,
        lastVisit: Long
    )

    @Query(
        value =
            """
        SELECT * FROM Folders 
        WHERE accountUuid = :accountUuid 
        AND path = :path
        """
    )
    abstract suspend fun getByAccountAndPath(accountUuid: String, path: String): FolderEntity

    @Query(value = "SELECT * FROM Folders WHERE parentFolderId = :parentFolderId")
    abstract suspend fun getSubFolders(parentFolderId: Long): List<FolderEntity>

    @Query(
        value =
            """
        SELECT * FROM Folders 
            WHERE parentFolderId = :parentFolderId
            ORDER BY sortingPath COLLATE NOCASE
        """
    )
    abstract fun getSubFoldersFlow(parentFolderId: Long): Flow<List<FolderEntity>>

    @Query(
        value =
            """
        SELECT * FROM Folders 
            WHERE accountUuid = :accountUuid 
            AND parentFolderId = :parentFolderId 
            AND type IN (:folderTypes) 
            AND isFolderHidden = 0 
            ORDER BY sortingPath COLLATE NOCASE
        """
    )
    /**
     * Hidden folders are excluded, and only folders directly under the given parent are returned.
     */
    abstract fun getFoldersWithCount(accountUuid: String, parentFolderId: Long, folderTypes: Set<Int>)
    : Flow<List<FolderManagementEntity>>

    @Query(value = "DELETE FROM Folders")
    abstract suspend fun deleteAllFolders()

    @Query(value = "DELETE FROM Folders WHERE accountUuid = :accountUuid")
    abstract suspend fun deleteByAccountUuid(accountUuid: String): Int

    @Query(value = "DELETE FROM Folders WHERE _id = :folderId")
    abstract suspend fun deleteById(folderId: Long): Int

    @Query(
        value =
            """
        SELECT * FROM Folders 
            WHERE accountUuid = :accountUuid 
            AND type IN (:folderTypes) 
            ORDER BY sortingPath COLLATE NOCASE
        """
    )
    abstract fun getAllFoldersFlow(accountUuid: String, folderTypes: Set<Int>): Flow<List<FolderEntity>>

    @Query(value = "SELECT * FROM Folders WHERE type IN (:folderTypes)")
    abstract fun getByTypesFlow(folderTypes: Set<Int>): Flow<List<FolderEntity>>

    @Query(value = "SELECT * FROM Folders")
    abstract suspend fun getAllFolders(): List<FolderEntity>

    @Query(value = "SELECT * FROM Folders WHERE accountUuid = :accountUuid AND type IN (:folderTypes)")
    abstract suspend fun getAllFolders(accountUuid: String, folderTypes: Set<Int>): List<FolderEntity>

    @Query(value = "SELECT * FROM Folders WHERE _id = :folderId")
    abstract fun getFolderFlow(folderId: Long): Flow<FolderEntity>

    @Query(value = "SELECT * FROM Folders WHERE _id = :id")
    abstract fun getByIdFlow(id: Long): Flow<FolderEntity>

    @Query(value = "SELECT * FROM Folders WHERE accountId = :accountId AND type = :folderType")
    @Deprecated("Use the version with accountUid")
    abstract suspend fun getFolder(accountId: Long, folderType: Int): FolderEntity

    @Query(value = "SELECT * FROM Folders WHERE _id = :id")
    abstract suspend fun getById(id: Long): FolderEntity

    @Transaction
    @Query(value = "SELECT * FROM Folders WHERE _id = :id")
    abstract suspend fun getByIdWithSubFolderCount(id: Long): FolderManagementEntity

    @Query(value = "SELECT * FROM Folders WHERE accountId = :accountId AND name = :folderName")
    abstract suspend fun getFolderByName(accountId: Long, folderName: String): FolderEntity

    /**
     * LIMIT 1 picks an arbitrary row if several folders of the account share a path; null when
     * none matches.
     */
    @Query(
        value =
            """
        SELECT * FROM Folders 
            WHERE accountId = :accountId 
            AND path = :folderPath LIMIT 1
        """
    )
    abstract suspend fun getFolder(accountId: Long, folderPath: String): FolderEntity?

    @Query(
        value =
            """
        UPDATE Folders 
            SET name = :newName, sortingPath = :newName 
            WHERE _id = :folderId
        """
    )
    abstract suspend fun updateName(folderId: Long, newName: String)

    @Query(value = "UPDATE Folders SET path = :newPath WHERE _id = :folderId")
    abstract suspend fun updateFolderPath(folderId: Long, newPath: String)

    @Query(value = "UPDATE Folders SET remoteUnreadCount = :unreadFlaggedMailsCount WHERE _id = :folderId")
    abstract suspend fun updateUnreadCount(folderId: Long, unreadFlaggedMailsCount: Int)

    @Query(value = "UPDATE Folders SET isSyncEnabled = :isSyncEnabled WHERE _id = :folderId")
    abstract suspend fun updateFolderSyncState(folderId: Long, isSyncEnabled: Boolean)

    @Query(value = "UPDATE Folders SET lastSync = :currentTimeMillis WHERE _id = :folderId")
    abstract suspend fun updateFolderLastSync(folderId: Long, currentTimeMillis: Long)

    @Query(value = "UPDATE Folders SET lastVisitDate = :lastVisitDate WHERE _id = :folderId")
    abstract suspend fun updateFolderLastVisitDate(folderId: Long, lastVisitDate: Long): Int

    /**
     * Updates the name and then the path of the folder in one transaction.
     *
     * @param newName the new name of the folder
     * @param newPath the new path of the folder
     */
    @Transaction
    open suspend fun updateFolderNameAndPath(folderId: Long, newName: String, newPath: String) {
        // Both updates run inside one transaction, so a failure in the path update also rolls back
        // the name change.
        updateName(folderId = folderId, newName = newName)
        updateFolderPath(folderId = folderId, newPath = newPath)
    }

    /**
     * Updates folder etag column value.
     *
     * @param folderId the folder id.
     * @param responseEtag the new etag value.
     */
    @Query(value = "UPDATE Folders SET etag = :responseEtag WHERE _id = :folderId")
    abstract suspend fun updateFolderEtag(folderId: Long, responseEtag: String)

    @Query(value = "UPDATE Folders SET syncToPoint = :syncPoint WHERE _id = :folderId")
    abstract suspend fun setSyncPointForFolder(folderId: Long, syncPoint: Long)

    /**
     * Folders of type 5 are left out even when sync is enabled for them.
     */
    @Query(
        value = "SELECT * FROM Folders " +
            "WHERE accountId = :accountId " +
            "AND isSyncEnabled = 1 " +
            "AND type != 5"
    )
    abstract suspend fun getSyncEnabledFolderList(accountId: Long): List<FolderEntity>

    /**
     * Listing Folders as observed lets Room invalidate observers when this raw query's table
     * changes.
     */
    @RawQuery(observedEntities = [FolderEntity::class])
    abstract fun getFolderCursor(sqLiteQuery: SupportSQLiteQuery): Cursor

    @Query(value = "SELECT syncToPoint FROM Folders WHERE _id = :folderId")
    abstract suspend fun getSyncPointDateMillis(folderId: Long): Long

    @Query(value = "SELECT account_id FROM folder WHERE _id = :folderId")
    abstract suspend fun getAccountIdForFolder(folderId: Long): Long

    @Query(value = "SELECT _id FROM Folders WHERE accountId = :accountId AND type = :folderType")
    @Deprecated("Use the version with accountUid")
    abstract suspend fun getFolderId(accountId: Long, folderType: Int): Long

    @Query(
        value =
            """
        SELECT COUNT(*) FROM Folders 
        WHERE accountUuid = :accountUuid
        """
    )
    abstract suspend fun getFolderCount(accountUuid: String): Int

    @Query(
        value =
            """
        UPDATE Folders 
        SET totalMessageCount = :totalCount 
        WHERE _id = :folderId
        """
    )
    abstract suspend fun updateTotalMailCount(folderId: Long, totalCount: Int)

    @Query(value = "SELECT _id FROM Folders WHERE accountUuid = :accountUuid AND type = :folderType")
    abstract suspend fun getFolderId(accountUuid: String, folderType: Int): Long

    @Query(
        value =
            """
        SELECT SUM(unreadMessageCount) FROM Folders 
        WHERE type IN (:folderTypes)
        """
    )
    abstract fun getUnreadCountOfFoldersByTypeFlow(folderTypes: Set<Int>): Flow<Int>

    @Query(value = "UPDATE Folders SET expiresIn = :folderExpireDate WHERE _id = :folderId")
    abstract suspend fun updateFolderExpireDate(folderId: Long, folderExpireDate: Int)

    /**
     * Only rows with type 0 are touched, regardless of account.
     */
    @Query(value = "UPDATE Folders SET isRefreshing = :refreshing WHERE type = 0")
    abstract suspend fun updateUnifiedInboxRefreshing(refreshing: Boolean)

    @Query(
        value =
            """
        UPDATE Folders SET isRefreshing = :refreshing
        WHERE _id = :folderId
        """
    )
    abstract suspend fun updateFolderIsRefreshing(folderId: Long, refreshing: Boolean)

    /**
     * SUM over zero rows yields SQL NULL, which this non-null Int return cannot represent when the
     * account has no folders.
     */
    @Query(value = "SELECT SUM(unreadMessageCount) FROM Folders WHERE accountUuid = :accountUuid")
    abstract suspend fun getSumOfUnreadMailsByAccountUuid(accountUuid: String): Int

    @Query(
        value =
            """
        SELECT type FROM Folders 
        WHERE accountUuid = :accountUuid
        AND _id = :folderId
        """
    )
    abstract suspend fun getFolderType(accountUuid: String, folderId: Long): Int

    /**
     * Clears every folder's etag across all accounts by setting it to an empty string.
     */
    @Transaction
    @Query(value = "UPDATE Folders SET etag = ''")
    abstract suspend fun resetEtags(): Int

    /**
     * Each update row is matched to a folder by its primary key and only the columns it carries
     * are written.
     */
    @Update(entity = FolderEntity::class)
    abstract suspend fun updateSortingPaths(sortingPathsList: List<SortingPathUpdate>)

    /**
     * Clears the revision for every folder in every account.
     */
    @Query(value = "UPDATE Folders SET xTrinityMailboxRevision = '' ")
    abstract suspend fun resetXTrinityMailBoxRevision(): Int

    @Transaction
    @Query(
        value =
            """
        SELECT totalMessageCount FROM Folders WHERE accountUuid = :accountUid
        AND type = :folderType
        """
    )
    abstract suspend fun getTotalMailCount(accountUid: String, folderType: Int): Int?

    @Query(
        value =
            """
        SELECT SUM(unreadMessageCount) FROM Folders 
        GROUP BY accountUuid
        """
    )
    /**
     * Returns one sum per account in no defined account order, so the list cannot be matched back
     * to accounts by position.
     */
    abstract fun getFoldersUnreadCountByAccountFlow(): Flow<List<Int>>

    @Query(
        value =
            """
            UPDATE Folders SET isRefreshing = :isRefreshing 
            WHERE accountId = :accountId AND type = :folderType
        """
    )
    abstract suspend fun setFolderTypeIsRefreshing(
        accountId: Long,
        folderType: Int,
        isRefreshing: Boolean
    )

    @Query(
        value = "UPDATE Folders SET xTrinityMailboxRevision = :responseXTrinityMailBoxRevision " +
            "WHERE _id = :folderId"
    )
    abstract suspend fun updateFolderXTrinityMailBoxRevision(folderId: Long, responseXTrinityMailBoxRevision: String)

    @Query(
        value =
            """
        SELECT SUM(unreadMessageCount) FROM Folders 
        WHERE type IN (:folderTypes)
        """
    )
    /**
     * Nullable because SUM returns NULL when no folder has one of the given types.
     */
    abstract suspend fun getUnreadCountOfFoldersByType(folderTypes: Set<Int>): Int?

    /**
     * Finds folder with different id and same name, used for renaming a folder
     * to avoid duplicate names.
     *
     * @param folderIdToRename the id of the folder to be renamed.
     * @param newFolderName the new name of the folder.
     * @return the result of the search. Returns null if no other folder with the same name is found.
     */
    @Query(
        value =
            """
        SELECT * FROM Folders 
        WHERE _id != :folderIdToRename 
        AND name = :newFolderName 
        AND remoteName NOT NULL
        """
    )
    abstract suspend fun getOtherFolderWithTheSameName(folderIdToRename: Long, newFolderName: String): FolderEntity?
}
