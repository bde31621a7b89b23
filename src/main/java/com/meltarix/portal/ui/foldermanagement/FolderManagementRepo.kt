/*
 * Gives the UI layer its folder management operations for mail folders. Reads go to
 * folderRepository and come back as a Flow or as suspend results. Create, delete, rename and
 * expiry changes each build a REST command and run its doCommand on the IO dispatcher. All
 * commands get the same repository, communicator provider and preferences, and only create and
 * delete also get the persistent enqueuer. Alphabetical sorting reads the folders other than the
 * smart inbox, has a private helper compute sorting paths, and writes them back as one batch.
 */
package com.meltarix.portal.ui.foldermanagement

import android.database.sqlite.SQLiteException

import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.database.room.entities.FolderManagementEntity
import com.meltarix.portal.android.database.room.entities.SortingPathUpdate
import com.meltarix.portal.android.lib.commands.CommandException
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.commands.mail.rest.AddFolderRestCommand
import com.meltarix.portal.commands.mail.rest.ChangeFolderExpireDaysRestCommand
import com.meltarix.portal.commands.mail.rest.DeleteFolderRestCommand
import com.meltarix.portal.commands.mail.rest.RenameFolderRestCommand
import com.meltarix.portal.helper.FolderManager
import com.meltarix.portal.model.Folder.ImapFolder
import com.meltarix.portal.network.MailCommunicatorProvider
import com.meltarix.portal.service.PersistentCommandEnqueuer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

class FolderManagementRepo(
    private val folderRepository: FolderRepository,
    private val mailCommunicatorProvider: MailCommunicatorProvider,
    private val preferences: Preferences,
    private val persistentCommandEnqueuer: PersistentCommandEnqueuer,
    private val folderManager: FolderManager
) {
    /**
     * Holds no constructor dependencies and is used only by the alphabetical sort below.
     */
    private val sortHelper = FolderManagementSortHelper()

    /**
     * Limited to the folder types listed in FolderType.ImapFolder.allValues, each entry carrying
     * its count, in the order the repository query returns.
     */
    fun getSubFolders(accountUuid: String, parentFolder: ImapFolder): Flow<List<FolderManagementEntity>> =
        folderRepository.getFoldersWithCountSorted(accountUuid, parentFolder, FolderType.ImapFolder.allValues)

    /**
     * The raw id is wrapped in ImapFolder because the repository looks folders up by that type.
     */
    suspend fun getByIdWithSubFolderCount(folderId: Long) = folderRepository.getByIdWithSubFolderCount(ImapFolder(folderId))

    /**
     * Any CommandException from doCommand reaches the caller unchanged, and the IO switch keeps
     * the command's work off the caller's dispatcher.
     */
    @Throws(CommandException::class)
    suspend fun createFolder(folderName: String, accountId: Long, parentFolderId: Long): Unit =
        withContext(Dispatchers.IO) {
            AddFolderRestCommand(folderName, accountId, parentFolderId, folderRepository, mailCommunicatorProvider, preferences, persistentCommandEnqueuer)
                .doCommand()
        }

    @Throws(CommandException::class)
    suspend fun deleteFolder(accountId: Long, folderId: Long): Unit =
        withContext(Dispatchers.IO) {
            // The only command here that also receives the folder manager.
            DeleteFolderRestCommand(
                accountId,
                folderId,
                folderRepository,
                mailCommunicatorProvider,
                preferences,
                persistentCommandEnqueuer,
                folderManager
            ).doCommand()
        }

    /**
     * Unlike create and delete, rename gets no persistent command enqueuer.
     */
    @Throws(CommandException::class)
    suspend fun renameFolder(newFolderName: String, accountId: Long, folderId: Long): Unit =
        withContext(Dispatchers.IO) {
            RenameFolderRestCommand(newFolderName, accountId, folderId, folderRepository, mailCommunicatorProvider, preferences)
                .doCommand()
        }

    @Throws(CommandException::class)
    suspend fun changeExpireTime(newExpireDays: Int, accountId: Long, folderId: Long): Unit =
        withContext(Dispatchers.IO) {
            ChangeFolderExpireDaysRestCommand(newExpireDays, accountId, folderId, folderRepository, mailCommunicatorProvider, preferences)
                .doCommand()
        }

    // Recomputes the sorting paths of all folders and writes them back; database errors go to exceptionClause.
    @JvmOverloads
    suspend fun sortAllFoldersAlphabeticallyInDatabase(
        accountUuid: String,
        exceptionClause: (suspend (Exception) -> Unit)? = null
    ) {
        // The read and the helper call sit outside the try, so failures here propagate instead of
        // reaching exceptionClause.
        val foldersToSort = folderRepository.getAllFoldersWithoutSmartInboxSorted(accountUuid)
        // Only each folder's id and new sorting path go into the update.
        val updates = sortHelper.sortAllFoldersAlphabetically(foldersToSort).map {
            SortingPathUpdate(it.id, it.sortingPath)
        }
        try {
            folderRepository.updateSortingPaths(updates)
        } catch (exception: SQLiteException) {
            exceptionClause?.invoke(exception)
        }
    }

    suspend fun sortAllFoldersAlphabeticallyInDatabaseSuspend(
        accountUuid: String,
        exceptionClause: (suspend (Exception) -> Unit)?
    ) {
        // This variant runs the whole read, sort and write on IO, while the method above stays on
        // whatever dispatcher calls it.
        withContext(Dispatchers.IO) {
            sortAllFoldersAlphabeticallyInDatabase(accountUuid, exceptionClause)
        }
    }

    suspend fun updateFolderSyncState(folderId: Long, sync: Boolean) {
        // The boolean is passed straight through as the folder's new sync state.
        folderRepository.updateFolderSyncState(ImapFolder(folderId), sync)
    }

    /**
     * The folder id is passed to the repository with the name, so the result depends on how that
     * query scopes the check.
     */
    suspend fun folderNameExists(folderId: Long, folderName: String) = folderRepository.folderNameExists(ImapFolder(folderId), folderName)


}
