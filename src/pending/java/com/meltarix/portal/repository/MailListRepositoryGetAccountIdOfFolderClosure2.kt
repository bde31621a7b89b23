package com.meltarix.portal.repository

import com.meltarix.portal.model.Folder
import kotlinx.coroutines.CoroutineScope

// Resolves the id of the account that owns the folder; -333 when the folder is not found.
internal class MailListRepositoryGetAccountIdOfFolderClosure2(
    private val folder: Folder,
    private val repository: MailListRepository
) : suspend (CoroutineScope) -> Long {
    /**
     * Runs no work on the scope itself; each branch is a single DAO lookup, and a missing folder
     * row gives -333 rather than null.
     */
    override suspend fun invoke(scope: CoroutineScope): Long {
        return when (folder) {
            // The unified inbox has no folder row, so it always maps to -100 without touching a
            // DAO.
            Folder.UnifiedInbox -> -100L
            is Folder.VirtualFolder -> repository.virtualFolderDao()
                .getVirtualFolder(folder.folderId)
                ?.accountId ?: -333L
            is Folder.ImapFolder -> repository.folderDao()
                .getFolder(folder.folderId)
                ?.accountId ?: -333L
        }
    }
}
