/*
 * Creates a user-defined mail folder on the server through a REST call and, on success, queues a
 * folder-list refresh for the account. doCommand first resolves the account and its communicator.
 * When a parent is given, it also looks up the parent's server uid. It then builds the JSON body
 * in generateRequestBody and posts it. A non-success response becomes an exception, with a quota
 * failure told apart by a response header, and RequestException is passed to NetworkCommandHelper
 * instead of escaping directly.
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
import com.meltarix.portal.service.PersistentCommandEnqueuer
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class AddFolderRestCommand(
    private val newFolderName: String,
    private val accountId: Long,
    private val parentFolderId: Long,
    private val folderRepository: FolderRepository,
    private val mailCommunicatorProvider: MailCommunicatorProvider,
    private val preferences: Preferences,
    private val persistentCommandEnqueuer: PersistentCommandEnqueuer
) : CompletableCommand {

    companion object {
        private const val QUOTA_EXCEEDED_ENHANCED_STATUS = "QUOTA_EXCEEDED"
        private const val X_UI_ENHANCED_STATUS_HEADER = "X-UI-Enhanced-Status"
    }

    @Throws(CommandException::class)
    override fun doCommand() {
        try {
            // The account must exist before any network work, so a missing account fails the
            // command at once.
            val account = preferences.getAccount(accountId) ?: throw CommandException("Account not found")
            val communicator = getCommunicator(account.uuid)
            val parentFolderUid =
                if (parentFolderId != Folder.NoParentFolder.folderId) {
                    runBlocking {
                        folderRepository.getMailFolder(Folder.ImapFolder(parentFolderId))?.uid
                    }
                } else {
                    null
                }
            val response = communicator.createFolder(
                generateRequestBody(parentFolderUid).toRequestBody(
                    "application/vnd.ui.trinity.folder.create+json".toMediaTypeOrNull()
                )
            )!!

            if (response.isSuccessful) {
                // Success only queues a later folder listing rather than inserting the folder
                // locally, so the new folder shows up once that listing runs.
                persistentCommandEnqueuer.listFolders(accountId, true)
            } else {
                // The header value picks the exception. Exactly "QUOTA_EXCEEDED" raises
                // FolderQuotaExceededException, and any other value, including a missing header,
                // raises the generic CommandException.
                val enhancedStatus = response.headers()[X_UI_ENHANCED_STATUS_HEADER]
                if (QUOTA_EXCEEDED_ENHANCED_STATUS == enhancedStatus) {
                    throw FolderQuotaExceededException("Cannot add more folders")
                }
                throw CommandException("Add folder failed")
            }
        } catch (exception: RequestException) {
            NetworkCommandHelper.handleRequestException(exception)
        }
    }

    private fun generateRequestBody(parentFolderUid: String?): String {
        val objectMapper = ObjectMapper()
        val jsonContent = objectMapper.createObjectNode()
        jsonContent.put("folderName", newFolderName)
        jsonContent.put("folderType", "USER_DEFINED")
        // Null and blank uids are both left out. For example, a uid of "  " with the name "Work"
        // sends {"folderName":"Work","folderType":"USER_DEFINED"} with no parentFolderId key.
        if (parentFolderUid != null && parentFolderUid.trim() != "") {
            jsonContent.put("parentFolderId", parentFolderUid)
        }
        return jsonContent.toString()
    }

    @Throws(AccountUnavailableException::class)
    private fun getCommunicator(accountUuid: String): MailCommunicator {
        return mailCommunicatorProvider.getMailCommunicator(accountUuid)
    }
}
