/*
 * Renames one IMAP folder on the mail server and then mirrors the new name and path into the local
 * folder store. doCommand looks up the account, gets a communicator for its UUID, loads the folder
 * and sends a JSON body holding the new name. Only after a successful response does
 * updatePathInDatabase rewrite the stored name and path. Request failures are passed to
 * NetworkCommandHelper instead of propagating.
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
import com.meltarix.portal.model.Folder
import com.meltarix.portal.network.MailCommunicator
import com.meltarix.portal.network.MailCommunicatorProvider
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

/**
 * Rename given folder.
 */
class RenameFolderRestCommand(
    private val newFolderName: String,
    private val accountId: Long,
    private val folderId: Long,
    private val folderRepository: FolderRepository,
    private val mailCommunicatorProvider: MailCommunicatorProvider,
    private val preferences: Preferences
) : CompletableCommand {

    override fun doCommand() {
        try {
            // An unknown account id makes the whole command a silent no-op, with no exception
            // raised.
            preferences.getAccount(accountId)?.let {
                val uuid = it.uuid
                val communicator = getCommunicator(uuid)
                // runBlocking bridges the suspending repository call into this synchronous
                // command, so the calling thread waits for the lookup.
                val folder = runBlocking { folderRepository.getMailFolder(Folder.ImapFolder(folderId)) }
                // If the folder is not stored locally, nothing is sent to the server.
                folder?.let {
                    val oldFolderPath = it.path
                    Timber.d("renaming $oldFolderPath to $newFolderName")
                    val response = communicator
                            .updateFolderAttributes(
                                    it.uid,
                                    generateRequestBody().toRequestBody("application/vnd.ui.trinity.folder.update+json".toMediaTypeOrNull())
                            )!!
                    if (!response.isSuccessful) {
                        throw CommandException("Could not rename folder")
                    }
                    // The local store changes only after the server accepted the rename, so a
                    // failed request leaves the old name and path in place.
                    updatePathInDatabase(oldFolderPath)
                }
            }
        } catch (e: RequestException) {
            NetworkCommandHelper.handleRequestException(e)
        }
    }

    private fun generateRequestBody(): String {
        val objectMapper = ObjectMapper()
        val folderJson = objectMapper.createObjectNode()
        folderJson.put("folderName", newFolderName)
        return folderJson.toString()
    }

    @Throws(InterruptedException::class)
    private fun updatePathInDatabase(folderPath: String?) {
        // Keeps everything up to and including the last slash and appends the new name:
        // "INBOX/Work/Old" gives index 10, parent "INBOX/Work/" and new path "INBOX/Work/New"; a
        // null path, a path without a slash, or one whose only slash is at index 0 gives an empty
        // parent, so the new path is just the new name.
        val indexOfLastSlash = folderPath?.lastIndexOf("/") ?: 0
        val parentPath = if (indexOfLastSlash > 0) folderPath?.substring(0, indexOfLastSlash + 1) ?: "" else ""
        val newPath = StringBuilder(parentPath).append(newFolderName).toString()
        runBlocking { folderRepository.updateFolderNameAndPath(Folder.ImapFolder(folderId), newFolderName, newPath) }
    }

    @Throws(AccountUnavailableException::class)
    private fun getCommunicator(accountUuid: String): MailCommunicator {
        return mailCommunicatorProvider.getMailCommunicator(accountUuid)
    }
}
