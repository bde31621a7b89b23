package com.meltarix.portal.repository

import com.meltarix.portal.model.Folder

/**
 * Returns the account id of the given folder: -100 for the unified inbox, -333 if the folder is not found.
 */
suspend fun MailListRepository.getAccountIdOfFolder(folder: Folder): Long = if (folder == Folder.UnifiedInbox) {
    -100L
} else {
    // The when always reaches ?: -333L when the folder row is missing, so a deleted folder yields
    // -333 rather than null.
    when (folder) {
        is Folder.VirtualFolder -> virtualFolderDao().getVirtualFolder(folder.folderId)?.accountId
        is Folder.ImapFolder -> folderDao().getFolder(folder.folderId)?.accountId
        else -> throw NoWhenBranchMatchedException()
    } ?: -333L
}
