/*
 * Command that writes a folder's sync flag through the repository, addressing the folder by id as
 * an IMAP folder.
 */
package com.meltarix.portal.commands.mail.rest

import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.lib.commands.CommandException
import com.meltarix.portal.android.lib.commands.CompletableCommand
import com.meltarix.portal.model.Folder
import kotlinx.coroutines.runBlocking

class UpdateFolderStateRestCommand(
    private val folderRepository: FolderRepository,
    private val folderId: Long,
    private val sync: Boolean
) : CompletableCommand {
    @Throws(CommandException::class)
    override fun doCommand() {
        // runBlocking bridges the synchronous doCommand to the suspend repository call and blocks
        // the calling thread until it returns.
        runBlocking {
            val folder = Folder.ImapFolder(folderId)
            folderRepository.updateFolderSyncState(folder, sync)
        }
    }
}
