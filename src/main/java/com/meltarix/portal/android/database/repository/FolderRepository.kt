/*
 * Reads and updates the accounts' IMAP folders through the folder dao of a lazily obtained mail
 * database, turning rows into MailFolder or Folder.ImapFolder values. Suspend methods run on the
 * caller's coroutine. The non-suspend overloads wrap the dao in runBlocking and so hold the
 * calling thread until the query ends. Single-row lookups go through orNull, so a missing folder
 * gives null instead of an exception. The two multi-column sync updates run in one Room
 * transaction each.
 */
package com.meltarix.portal.android.database.repository

import android.content.Context
import androidx.room.withTransaction
import com.meltarix.portal.android.database.orm.MailFolder
import com.meltarix.portal.android.database.room.MailDatabase
import com.meltarix.portal.android.database.room.entities.FolderEntity
import com.meltarix.portal.android.database.room.entities.FolderManagementEntity
import com.meltarix.portal.android.database.room.entities.SortingPathUpdate
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.android.mail.types.FolderTypes
import com.meltarix.portal.model.Folder
import dagger.Lazy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking

/**
 * The IMAP folders of the accounts, over the folder table of the mail database.
 */
class FolderRepository(
    private val context: Context,
    private val mailDatabase: Lazy<MailDatabase>
) : BaseRepository(mailDatabase) {

    /**
     * Asks the Lazy on every call. The first call obtains the database, and later calls get the
     * same instance.
     */
    private fun dao() = mailDatabase.get().folderDao()

    /**
     * The single-row queries of the dao fail on an empty result; here a missing row gives null.
     */
    private inline fun <T> orNull(query: () -> T): T? = try {
        query()
    } catch (e: IllegalStateException) {
        // Any IllegalStateException thrown by the query becomes null, not only the one for an
        // empty result.
        null
    }

    /**
     * Looks the folder up by its local id.
     */
    suspend fun getMailFolder(folder: Folder.ImapFolder): MailFolder? =
        orNull { dao().getFolder(folder.folderId) }?.toMailFolder()

    /**
     * Blocks the calling thread until the folder is read.
     */
    fun getMailFolder(folderId: Long): MailFolder? = runBlocking { getMailFolder(Folder.ImapFolder(folderId)) }

    /**
     * Passes the type's numeric value to the blocking Int overload, so this suspend function still
     * blocks its thread inside runBlocking.
     */
    suspend fun getMailFolder(accountUuid: String, folderType: FolderType): MailFolder? =
        getMailFolder(accountUuid, folderType.value)

    /**
     * Finds the account's folder of the given numeric type, by account uuid.
     */
    fun getMailFolder(accountUuid: String, folderType: Int): MailFolder? =
        runBlocking { orNull { dao().getFolder(accountUuid, folderType) }?.toMailFolder() }

    /**
     * Same type lookup, but by the numeric account id.
     */
    @Suppress("DEPRECATION")
    suspend fun getMailFolder(accountId: Long, folderType: FolderType): MailFolder? =
        orNull { dao().getFolder(accountId, folderType.value) }?.toMailFolder()

    /**
     * Matches the folder by its remote uid within one account.
     */
    fun getMailFolder(accountUuid: String, remoteFolderUid: String): MailFolder? =
        runBlocking { orNull { dao().getByAccountAndRemoteUid(accountUuid, remoteFolderUid) }?.toMailFolder() }

    /**
     * Matches by the folder's path within one account.
     */
    fun getMailFolderByPath(accountUuid: String, path: String): MailFolder? =
        runBlocking { orNull { dao().getByAccountAndPath(accountUuid, path) }?.toMailFolder() }

    /**
     * Matches by remote uid and type without naming an account.
     */
    suspend fun getMailFolderForWidget(remoteFolderUid: String, folderType: FolderType.ImapFolder): MailFolder? =
        orNull { dao().getFolderByRemoteFolderUid(remoteFolderUid, folderType.value) }?.toMailFolder()

    /**
     * Same row as the id-based lookup, converted to a Folder.ImapFolder instead of a MailFolder.
     */
    @Suppress("DEPRECATION")
    suspend fun getFolder(accountId: Long, folderType: FolderType.ImapFolder): Folder.ImapFolder? =
        orNull { dao().getFolder(accountId, folderType.value) }?.toImapFolder()

    /**
     * Null when no folder has this id.
     */
    suspend fun getRemoteFolderId(folder: Folder.ImapFolder): String? =
        orNull { dao().getFolder(folder.folderId) }?.remoteFolderUid

    suspend fun getSyncEnabledFolderList(accountId: Long): List<MailFolder> =
        dao().getSyncEnabledFolderList(accountId).map { it.toMailFolder() }

    /**
     * Sorted by sorting path; without sub folders only the top-level folders are returned.
     */
    suspend fun getAllFoldersSortedBySortingPath(accountUuid: String, withSubFolders: Boolean): List<MailFolder> =
        if (withSubFolders) {
            // Every folder of the account, sorted by sorting path.
            dao().getAllByAccountSorted(accountUuid)
        } else {
            // The dao picks only the top-level folders, still sorted.
            dao().getAllWithoutSubFoldersByAccountSorted(accountUuid)
        }.map { it.toMailFolder() }

    /**
     * Loads all of the account's folders, then drops in memory those whose type counts as a smart
     * inbox type, keeping the sort order.
     */
    suspend fun getAllFoldersWithoutSmartInboxSorted(accountUuid: String): List<FolderEntity> =
        dao().getAllByAccountSorted(accountUuid).filterNot { FolderTypes.isSmartInboxFolderType(it.type) }

    /**
     * The account's folders that may show inbox ads.
     */
    suspend fun getInboxAdFoldersForAccount(accountUuid: String): List<Folder.ImapFolder> =
        dao().getAllByAccountSorted(accountUuid)
            .filter { it.getFolderType().isInboxAdAllowed() }
            .map { it.toImapFolder() }

    suspend fun getSubFolders(parentFolder: Folder.ImapFolder): List<FolderEntity> =
        dao().getSubFolders(parentFolder.folderId)

    fun getSubFoldersFlow(parentFolderId: Long): Flow<List<FolderEntity>> = dao().getSubFoldersFlow(parentFolderId)

    /**
     * Only the parent's id reaches the dao, together with the allowed type values.
     */
    fun getFoldersWithCountSorted(
        accountUuid: String,
        parentFolder: Folder.ImapFolder,
        folderTypes: Set<Int>
    ): Flow<List<FolderManagementEntity>> = dao().getFoldersWithCount(accountUuid, parentFolder.folderId, folderTypes)

    /**
     * Not wrapped in orNull, so whatever the dao does for a missing row reaches the caller.
     */
    suspend fun getByIdWithSubFolderCount(folder: Folder.ImapFolder): FolderManagementEntity =
        dao().getByIdWithSubFolderCount(folder.folderId)

    /**
     * True when another folder already has the given name.
     */
    suspend fun folderNameExists(folder: Folder.ImapFolder, folderName: String): Boolean =
        dao().getOtherFolderWithTheSameName(folder.folderId, folderName) != null

    suspend fun updateSortingPaths(sortingPathUpdates: List<SortingPathUpdate>) {
        dao().updateSortingPaths(sortingPathUpdates)
    }

    suspend fun updateFolderSyncState(folder: Folder.ImapFolder, isSyncEnabled: Boolean) {
        dao().updateFolderSyncState(folder.folderId, isSyncEnabled)
    }

    suspend fun updateFolderIsRefreshing(folder: Folder.ImapFolder, isRefreshing: Boolean) {
        dao().updateFolderIsRefreshing(folder.folderId, isRefreshing)
    }

    suspend fun updateUnifiedInboxRefreshing(isRefreshing: Boolean) {
        dao().updateUnifiedInboxRefreshing(isRefreshing)
    }

    suspend fun setFolderTypeIsRefreshing(accountId: Long, folderType: FolderType.ImapFolder, isRefreshing: Boolean) {
        dao().setFolderTypeIsRefreshing(accountId, folderType.value, isRefreshing)
    }

    suspend fun updateFolderLastSync(folder: Folder.ImapFolder, lastSynced: Long) {
        dao().updateFolderLastSync(folder.folderId, lastSynced)
    }

    suspend fun updateFolderLastVisitDate(folder: Folder.ImapFolder, lastVisit: Long): Int =
        dao().updateFolderLastVisitDate(folder.folderId, lastVisit)

    suspend fun updateFolderNameAndPath(folder: Folder.ImapFolder, newName: String, newPath: String) {
        dao().updateFolderNameAndPath(folder.folderId, newName, newPath)
    }

    suspend fun updateFolderExpireDays(folder: Folder.ImapFolder, expireDays: Int) {
        dao().updateFolderExpireDate(folder.folderId, expireDays)
    }

    suspend fun deleteFolder(folder: Folder.ImapFolder) {
        dao().deleteById(folder.folderId)
    }

    /**
     * Loads all of the account's folders and sums the unread counts of those whose type is
     * FolderType.ImapFolder. For example, two IMAP folders with 3 and 5 unread plus a folder of
     * another type with 7 give 8.
     */
    suspend fun getSumOfAllUnreadCountsForImapFolders(accountUuid: String): Int =
        dao().getAllByAccountSorted(accountUuid)
            .filter { it.getFolderType() is FolderType.ImapFolder }
            .sumOf { it.unreadCount }

    suspend fun deleteFoldersForAccount(accountUuid: String) {
        dao().deleteByAccountUuid(accountUuid)
    }

    /**
     * Blocks the calling thread while the dao resets the stored etags.
     */
    fun resetAllFoldersEtags() {
        runBlocking { dao().resetEtags() }
    }

    /**
     * A null etag is stored as the empty string, so null and empty read back the same.
     */
    suspend fun updateFolderEtag(folder: Folder.ImapFolder, etag: String?) {
        dao().updateFolderEtag(folder.folderId, etag.orEmpty())
    }

    /**
     * As with the etag, a null revision is stored as the empty string.
     */
    suspend fun updateXTrinityMailBoxRevision(folder: Folder.ImapFolder, xTrinityMailBoxRevision: String?) {
        dao().updateFolderXTrinityMailBoxRevision(folder.folderId, xTrinityMailBoxRevision.orEmpty())
    }

    /**
     * Stores the counters and the revision markers of one sync response together.
     */
    suspend fun updateFolderData(
        folder: Folder.ImapFolder,
        totalCount: Int,
        etag: String?,
        xTrinityMailBoxRevision: String?,
        lastSynced: Long = System.currentTimeMillis()
    ) {
        // The count, both markers and the sync time commit together or not at all, so a reader
        // never sees a new etag next to an old count.
        mailDatabase.get().withTransaction {
            dao().updateTotalMailCount(folder.folderId, totalCount)
            dao().updateFolderEtag(folder.folderId, etag.orEmpty())
            dao().updateFolderXTrinityMailBoxRevision(folder.folderId, xTrinityMailBoxRevision.orEmpty())
            dao().updateFolderLastSync(folder.folderId, lastSynced)
        }
    }

    /**
     * Ends a sync of the folder: clears the refreshing flag and, when asked, stores the sync time.
     */
    suspend fun updateBaseFolderSyncState(
        folder: Folder.ImapFolder,
        updateFolderLastSync: Boolean,
        lastSynced: Long = System.currentTimeMillis()
    ) {
        // Clearing the flag and the optional sync time commit together.
        mailDatabase.get().withTransaction {
            dao().updateFolderIsRefreshing(folder.folderId, false)
            // When this is false, only the refreshing flag changes and the previous sync time
            // stays.
            if (updateFolderLastSync) {
                dao().updateFolderLastSync(folder.folderId, lastSynced)
            }
        }
    }

    /**
     * The dao's stored sync point for this folder, in milliseconds.
     */
    suspend fun getSyncPointDateInMillis(folder: Folder.ImapFolder): Long =
        dao().getSyncPointDateMillis(folder.folderId)

    suspend fun setSyncPointDate(folder: Folder.ImapFolder, syncPointInMillis: Long) {
        dao().setSyncPointForFolder(folder.folderId, syncPointInMillis)
    }

    fun updateLocalState(
        accountUuid: String,
        folderType: Int,
        isSyncEnabled: Boolean,
        sortingPath: String,
        lastVisit: Long
    ) {
        // Matches the folder by account and numeric type, and blocks until the update ends.
        runBlocking { dao().updateLocalState(accountUuid, folderType, isSyncEnabled, sortingPath, lastVisit) }
    }

    fun updateLocalState(
        accountUuid: String,
        remoteFolderUid: String,
        isSyncEnabled: Boolean,
        sortingPath: String,
        lastVisit: Long
    ) {
        // Matches the folder by account and remote uid, and blocks until the update ends.
        runBlocking { dao().updateLocalState(accountUuid, remoteFolderUid, isSyncEnabled, sortingPath, lastVisit) }
    }
}

/**
 * A missing expire days value reads as 0.
 */
private fun FolderEntity.toMailFolder() = MailFolder(
    id = id,
    uid = remoteFolderUid,
    accountId = accountId,
    accountUuid = accountUid,
    name = name,
    path = path,
    unreadCount = unreadCount.toLong(),
    starredCount = 0L,
    messageCount = totalMailCount.toLong(),
    type = getFolderType(),
    isSyncEnabled = isSyncEnabled,
    parentFolderId = parentFolderId,
    lastSynced = lastSynced,
    depth = depth.toLong(),
    isCurrentlyRefreshing = currentlyRefreshing,
    sortingPath = sortingPath,
    etag = etag,
    expireDays = expireDays ?: 0,
    isSmartInboxVirtualFolder = FolderTypes.isSmartInboxFolderType(type),
    lastVisitDate = lastVisit,
    xTrinityMailBoxRevision = xTrinityMailBoxRevision
)
