/*
 * Deletes one mail folder on the server through a mail communicator and mirrors the result in the
 * local folder repository. doCommand resolves the account and communicator, then, inside
 * runBlocking, loads the folder and either deletes it on the server or moves it under the trash
 * folder via moveFolderToTrash and generateRequestBody. Only a successful response removes the
 * local folder and queues a folder list refresh.
 */
package com.meltarix.portal.commands.mail.rest

import com.fasterxml.jackson.databind.ObjectMapper
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.commands.CommandException
import com.meltarix.portal.android.lib.commands.CompletableCommand
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException
import com.meltarix.portal.android.mail.mailsync.exception.NetworkCommandHelper
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.helper.FolderManager
import com.meltarix.portal.model.Folder
import com.meltarix.portal.network.MailCommunicator
import com.meltarix.portal.network.MailCommunicatorProvider
import com.meltarix.portal.service.PersistentCommandEnqueuer

import kotlinx.coroutines.runBlocking

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import retrofit2.Response

class DeleteFolderRestCommand(
    private val accountId: Long,
    private val folderId: Long,
    private val folderRepository: FolderRepository,
    private val mailCommunicatorProvider: MailCommunicatorProvider,
    private val preferences: Preferences,
    private val persistentCommandEnqueuer: PersistentCommandEnqueuer,
    private val folderManager: FolderManager
) : CompletableCommand {

    @Throws(CommandException::class)
    override fun doCommand() {
        try {
            val account = preferences.getAccount(accountId) ?: throw CommandException("Account not found")
            val accountUuid = account.uuid
            val communicator = getCommunicator(accountUuid)

            runBlocking {
                val folder = folderRepository
                    .getMailFolder(Folder.ImapFolder(folderId)) ?: return@runBlocking
                // Accounts with isWEBDE set always get a direct server delete, whatever the parent
                // folder is.
                val deleteResponse = if (account.isWEBDE) {
                    communicator.deleteFolder(folder.uid)
                } else {
                    // Folders already inside the trash are deleted for good, all others are moved to the trash
                    if (folderManager.isTrashFolder(Folder.ImapFolder(folder.parentFolderId))) {
                        communicator.deleteFolder(folder.uid)
                    } else {
                        moveFolderToTrash(communicator, folder.uid, accountUuid)
                    }
                }
                // A null response (no trash folder found) and a non-successful status both throw
                // CommandException, leaving local data untouched.
                if (deleteResponse?.isSuccessful == true) {
                    folderRepository.deleteFolder(Folder.ImapFolder(folderId))
                    // Queued only after the local delete, so the refreshed list reflects the
                    // server's new folder tree.
                    persistentCommandEnqueuer.listFolders(accountId, true)
                } else {
                    throw CommandException("Delete folder failed")
                }
            }
        } catch (e: RequestException) {
            // Only RequestException from the communicator calls lands here; CommandException and
            // AccountUnavailableException propagate to the caller.
            NetworkCommandHelper.handleRequestException(e)
        }
    }

    @Throws(RequestException::class)
    private suspend fun moveFolderToTrash(
        communicator: MailCommunicator,
        folderUri: String,
        accountUuid: String
    ): Response<ResponseBody?>? {
        // Returns null when the account has no trash folder in the repository, which doCommand
        // reports as a failed delete.
        val trashFolder = folderRepository.getMailFolder(accountUuid, FolderType.ImapFolder.Trash) ?: return null
        // The move is an attribute update that sets the folder's parent to the trash folder.
        return communicator.updateFolderAttributes(
            folderUri, generateRequestBody(trashFolder.uid).toRequestBody(
                "application/vnd.ui.trinity.folder.update+json".toMediaTypeOrNull()
            )
        )
    }

    private fun generateRequestBody(trashFolderUri: String): String {
        val json = ObjectMapper().createObjectNode()
        // For a trash uid "t1" this yields {"parentFolderURI":"/Folder/t1"}.
        json.put("parentFolderURI", "/Folder/".plus(trashFolderUri))
        return json.toString()
    }

    @Throws(AccountUnavailableException::class)
    private fun getCommunicator(accountUuid: String): MailCommunicator =
        mailCommunicatorProvider.getMailCommunicator(accountUuid)
}
