/*
 * Builds a rename REST command from the new name, ids and the repo's folder repository,
 * communicator provider and preferences, then runs it.
 */
package com.meltarix.portal.ui.foldermanagement

import com.meltarix.portal.commands.mail.rest.RenameFolderRestCommand

suspend fun renameFolderCommand(newFolderName: String, accountId: Long, folderId: Long, repo: FolderManagementRepo) {
    RenameFolderRestCommand(
        newFolderName,
        accountId,
        folderId,
        repo.folderRepository,
        repo.mailCommunicatorProvider,
        repo.preferences
    ).doCommand()
}
