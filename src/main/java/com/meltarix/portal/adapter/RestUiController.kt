/*
 * Reconciles an account's stored folder rows with a folder list fetched from the backend. The
 * remote tree is flattened and matched to local rows by remote folder identifier, which sorts
 * local folders into ones to delete and ones to update, and leaves remote folders that must be
 * added. One database transaction then deletes, updates and inserts rows, recomputes parent ids
 * and depths from the slash-separated paths, and rewrites sorting paths. Virtual folders stay out
 * of the diff, so a sync never removes them.
 */
package com.meltarix.portal.adapter

import androidx.room.withTransaction
import com.meltarix.portal.MailApplication
import com.meltarix.portal.account.Account
import com.meltarix.portal.android.database.room.MailDatabase
import com.meltarix.portal.android.database.room.entities.FolderEntity
import com.meltarix.portal.android.mail.mailsync.data.Folders
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.helper.FolderManager
import com.meltarix.portal.helper.FolderUtils
import com.meltarix.portal.model.Folder
import com.meltarix.portal.network.responses.RestFolderResponse
import com.meltarix.portal.ui.foldermanagement.FolderManagementRepo
import com.meltarix.portal.ui.utils.FolderListPersister

import java.util.ArrayList
import java.util.Objects
import java.util.TreeMap

import timber.log.Timber

/**
 * The database and the folder management repo are reached through dagger.Lazy, so they are
 * resolved at first use inside a sync, not when the controller is built.
 */
class RestUiController(
        private val mailApplication: MailApplication,
        private val folderListPersister: FolderListPersister,
        private val folderManagementRepo: dagger.Lazy<FolderManagementRepo>,
        private val mailDatabase: dagger.Lazy<MailDatabase>,
        private val folderToRestFolderResponseConverter: FolderToRestFolderResponseConverter,
        private val folderManager: FolderManager
) {

    suspend fun updateFoldersStructure(account: Account, remoteFolderList: List<Folders>) {
        // A negative account id, for example -1, makes the whole sync a no-op.
        if (account.id < 0L) {
            return
        }
        // syncFolders needs one flat list keyed by identifier, so the nested remote folders are
        // flattened first.
        val flatFolders = folderToRestFolderResponseConverter.convertToFlatMap(remoteFolderList)
        // The diff is read before the transaction opens, so the steps below apply lists taken from
        // that earlier read.
        val syncingFoldersLists = syncFolders(flatFolders, account.uuid)
        // The folder rows are read and written back whole, so this runs as one transaction: a folder sync that ends
        // meanwhile (its lastSynced, etag, refreshing flag) is not overwritten with the rows read before it.
        mailDatabase.get().withTransaction {
            // New rows are inserted only at the end of addFoldersInDatabase, so a new child of a
            // new parent gets no parent id there; refreshParentIdsByPath repairs that afterwards.
            applySyncChangesInDatabase(account, syncingFoldersLists)
            refreshParentIdsByPath(account.uuid)
            // Sorting paths are fixed last, after parent ids and depths are settled.
            fixSortingPathInAllFolders(account)
        }
    }

    private suspend fun applySyncChangesInDatabase(account: Account, syncingFoldersLists: SyncingFoldersLists) {
        // The mails of each removed folder are deleted before the folder rows themselves.
        deleteFoldersInDatabase(syncingFoldersLists.foldersToDelete)
        updateFoldersInDatabase(account, syncingFoldersLists.foldersInCommon)
        // The flag picks the sorting path scheme that addFoldersInDatabase uses for the new rows.
        addFoldersInDatabase(account, syncingFoldersLists.foldersToAdd, syncingFoldersLists.allFoldersAreNew())
    }

    private suspend fun fixSortingPathInAllFolders(account: Account) {
        // With alphabetic sorting the repo re-sorts everything; otherwise the list read without
        // sub folders, in sorting path order, is handed to the persister.
        if (account.isAlphabeticSortingEnabled) {
            folderManagementRepo.get().sortAllFoldersAlphabeticallyInDatabase(account.uuid)
        } else {
            val allFolders = getAllFoldersSortedBySortingPath(account.uuid, false)
            folderListPersister.updateSortingPathForList(allFolders)
        }
    }

    private fun sortFoldersByName(folders: List<RestFolderResponse>): List<RestFolderResponse> {
        // A name sorts before any name it prefixes, so "Inbox" comes before "Inbox/Work" and a
        // parent is handled before its children.
        return folders.sortedBy { it.attribute.folderFullname }
    }

    private suspend fun syncFolders(remoteFolderList: List<RestFolderResponse>, accountUuid: String): SyncingFoldersLists {
        // nullsFirst lets a null identifier act as a key. Where identifiers repeat, the later
        // remote entry wins.
        val backendFolders = TreeMap<String?, RestFolderResponse>(nullsFirst<String>())
        remoteFolderList.forEach {
            backendFolders[it.folderIdentifier] = it
        }
        val folderToDelete = ArrayList<FolderEntity>()
        val folderInCommon = ArrayList<RestFolderResponse>()

        val folders = getAllFoldersSortedBySortingPath(accountUuid, true)
        for (folder in folders) {
            if (folder.getFolderType() is FolderType.VirtualFolder) {
                // do nothing, keep virtual folders
            } else if (!backendFolders.containsKey(folder.remoteFolderUid)) {
                // A local folder whose remote uid the backend no longer reports is removed.
                folderToDelete.add(folder)
            } else {
                folderInCommon.add(backendFolders[folder.remoteFolderUid]!!)
                // Removing the match leaves only new remote folders in the map. A second local row
                // with the same uid then misses the map and is queued for deletion.
                backendFolders.remove(folder.remoteFolderUid)
            }
        }

        return SyncingFoldersLists(folderToDelete, folderInCommon, sortFoldersByName(backendFolders.values.toList()))
    }

    private suspend fun deleteFoldersInDatabase(foldersToDelete: List<FolderEntity>) {
        foldersToDelete.forEach {
            mailDatabase.get().mailDao().deleteAllMailsInFolder(it.id)
        }
        mailDatabase.get().folderDao().deleteList(foldersToDelete)
    }

    private suspend fun updateFoldersInDatabase(account: Account, backendFoldersToUpdate: List<RestFolderResponse>) {
        val folderDao = mailDatabase.get().folderDao()
        val folderEntityListToUpdate = backendFoldersToUpdate
            .mapNotNull {
                // A null identifier, or no stored row for it, yields null, and mapNotNull drops
                // that folder from the update.
                val folderEntityToUpdate = it.folderIdentifier?.let { id ->
                    folderDao.getByAccountAndRemoteUid(account.uuid, id)
                }
                folderEntityToUpdate?.apply {
                    name = FolderUtils.getDisplayableFolderNameByType(it, account, mailApplication)
                    // When the full name is null, the plain folder name becomes the path.
                    path = it.attribute.folderFullname ?: it.attribute.folderName
                    unreadCount = it.quota.unreadMessages
                    totalMailCount = it.quota.totalMessages
                    type = FolderUtils.getFolderTypeFromRestFolderType(it.attribute.folderType).value
                    expireDays = it.attribute.expireDays
                }
            }
        folderDao.updateList(folderEntityListToUpdate)
    }

    private suspend fun addFoldersInDatabase(account: Account, backendFoldersToAdd: List<RestFolderResponse>, areAllFoldersNew: Boolean) {
        // These three values carry over from one folder to the next, but only in the all-new
        // branch, so the order of the name-sorted list shapes the default paths.
        var lastSortingPath = ""
        var previousFolderDepth = 0
        var rootFolderCount = 0

        val newFolderEntityList = ArrayList<FolderEntity>()
        val folderDao = mailDatabase.get().folderDao()

        backendFoldersToAdd
            .filter { it.folderIdentifier != null && it.attribute.folderFullname != null }
            .forEach {
                val folderFullName = it.attribute.folderFullname!!
                val folderType = FolderUtils.getFolderType(folderFullName, account)
                // Depth is the number of separators. For example, "Inbox/Work/2" splits into 3
                // parts, giving depth 2.
                val depth = folderFullName.split("/").size - 1
                val parentFolder = if (depth > 0) {
                    val lastSeparatorIndex = folderFullName.lastIndexOf("/")
                    // The parent path of "Inbox/Work/2" is "Inbox/Work". Only stored rows are
                    // searched, so a parent from this same batch is not found here.
                    folderDao.getByAccountAndPath(account.uuid, folderFullName.substring(0, lastSeparatorIndex))
                } else {
                    null
                }
                // A top-level folder or a missing parent gets the NoParentFolder id and a null
                // parent sorting path.
                val parentId = parentFolder?.id ?: Folder.NoParentFolder.folderId
                val parentSortingPath = parentFolder?.sortingPath

                val newSortingPath = if (!areAllFoldersNew) {
                    // When some folders already exist, the new path is derived from the parent's.
                    folderManager.getSortingPath(parentId, parentSortingPath)
                } else {
                    val sortingPath = FolderUtils.getDefaultSortingPath(folderType, depth, previousFolderDepth,
                        lastSortingPath, rootFolderCount)
                    lastSortingPath = sortingPath
                    // Only top-level Default folders raise the root count that feeds later default
                    // paths.
                    if (isRootUserFolder(folderType, depth)) {
                        rootFolderCount++
                    }
                    previousFolderDepth = depth
                    sortingPath
                }

                Timber.d(FolderUtils.printSortingPath(newSortingPath) + " : " + folderFullName)

                val newFolderEntity = FolderEntity(
                    id = 0,
                    remoteFolderUid = it.folderIdentifier!!,
                    accountUid = Objects.requireNonNull<String>(account.uuid),
                    accountId = account.id,
                    name = FolderUtils.getDisplayableFolderNameByType(it, account, mailApplication),
                    path = folderFullName,
                    type = folderType.value,
                    unreadCount = it.quota.unreadMessages,
                    totalMailCount = it.quota.totalMessages,
                    isSyncEnabled = folderType is FolderType.ImapFolder.Inbox || folderType is FolderType.ImapFolder.Unknown,
                    parentFolderId = parentId,
                    0L,
                    depth = depth,
                    currentlyRefreshing = false,
                    sortingPath = newSortingPath,
                    null,
                    expireDays = it.attribute.expireDays,
                    0L
                )
                newFolderEntityList.add(newFolderEntity)
            }

        // All new rows are written in one insert-or-replace call.
        folderDao.insertOrReplaceList(newFolderEntityList)
    }

    /**
     * Parent id and depth are rebuilt from each path, and every row is written back, even an
     * unchanged one.
     */
    private suspend fun refreshParentIdsByPath(accountUuid: String) {
        val allFolders = getAllFoldersSortedBySortingPath(accountUuid, true)
        allFolders.forEach { folderEntity ->
            val folderPath = folderEntity.path
            if (folderPath.contains("/")) {
                val parentFolderEntity = queryParentFolder(accountUuid, folderPath)
                // Inside apply, id is the parent's id. With no parent found, the row keeps its old
                // parent id and depth.
                parentFolderEntity?.apply {
                    folderEntity.parentFolderId = id
                    folderEntity.depth = (folderPath.split("/").size - 1)
                }
            } else {
                folderEntity.parentFolderId = Folder.NoParentFolder.folderId
                folderEntity.depth = 0
            }
            mailDatabase.get().folderDao().update(folderEntity)
        }
    }

    private suspend fun queryParentFolder(accountUuid: String, folderPath: String): FolderEntity? {
        // The path must contain "/"; without it, lastIndexOf gives -1 and substring throws. The
        // only caller checks this first.
        val lastSeparatorIndex = folderPath.lastIndexOf("/")
        return mailDatabase.get().folderDao().getByAccountAndPath(accountUuid, folderPath.substring(0, lastSeparatorIndex))
    }

    private suspend fun getAllFoldersSortedBySortingPath(accountUuid: String, includeSubFolders: Boolean): List<FolderEntity> {
        val folderDao = mailDatabase.get().folderDao()

        return if (includeSubFolders) {
            folderDao.getAllByAccountSorted(accountUuid)
        } else {
            folderDao.getAllWithoutSubFoldersByAccountSorted(accountUuid)
        }
    }

    companion object {
        private fun isRootUserFolder(folderType: FolderType, depth: Int): Boolean {
            // A root user folder is a Default folder at depth 0.
            return depth == 0 && folderType is FolderType.ImapFolder.Default
        }
    }
}
