/*
 * Changes a folder's expire-days setting on the server, then mirrors the new value into the local
 * folder repository. The account is fetched from preferences when the command is constructed, not
 * when it runs. doCommand maps the local folder id to its remote id and sends the body built by
 * generateRequestBody. It writes locally only after the server accepts, and RequestException is
 * handed to NetworkCommandHelper.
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

class ChangeFolderExpireDaysRestCommand(
    private val expireDays: Int,
    accountId: Long,
    folderId: Long,
    private val folderRepository: FolderRepository,
    private val mailCommunicatorProvider: MailCommunicatorProvider,
    preferences: Preferences
) : CompletableCommand {

    private val folder = Folder.ImapFolder(folderId)

    /**
     * Looked up once at construction. If it is null, doCommand skips everything and returns
     * normally without an exception.
     */
    private val account = preferences.getAccount(accountId)

    @Throws(CommandException::class)
    override fun doCommand() {
        try {
            account?.let { account ->
                val communicator = getCommunicator(account.uuid)
                val folderUid = runBlocking {
                    // A folder without a remote id ends the command silently, with no request sent
                    // and no exception thrown.
                    folderRepository.getRemoteFolderId(folder)
                } ?: return
                Timber.d("Changing expire days to %s for folder %s", expireDays, folderUid)
                val result = communicator.updateFolderAttributes(
                    folderUid,
                    generateRequestBody().toRequestBody("application/vnd.ui.trinity.folder.update+json".toMediaTypeOrNull())
                )!!
                if (result.isSuccessful) {
                    // The local update happens only after a successful response, so the stored
                    // value never runs ahead of the server's.
                    runBlocking {
                        folderRepository.updateFolderExpireDays(folder, expireDays)
                    }
                } else {
                    throw CommandException("Could not change expire days")
                }
            }
        } catch (exception: RequestException) {
            NetworkCommandHelper.handleRequestException(exception)
        }
    }

    private fun generateRequestBody(): String {
        val objectMapper = ObjectMapper()
        val jsonContent = objectMapper.createObjectNode()
        // The body carries a single field. For example, expireDays of 30 produces {"expire":30}.
        jsonContent.put("expire", expireDays)
        return jsonContent.toString()
    }

    @Throws(AccountUnavailableException::class)
    private fun getCommunicator(accountUuid: String): MailCommunicator {
        return mailCommunicatorProvider.getMailCommunicator(accountUuid)
    }
}
