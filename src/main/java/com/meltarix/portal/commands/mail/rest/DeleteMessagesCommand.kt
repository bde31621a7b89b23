/*
 * Removes a batch of an account's messages on the server, either by deleting them outright or by
 * moving them to trash, and mirrors the trash move in the local database. Construction injects the
 * dependencies and rejects an empty uid list, and doCommand then picks a path from moveToTrash.
 * The trash path sends a JSON batch update and reads the response as uid lists keyed by status
 * code. It then either deletes the server-unknown mails locally or moves all mails into the local
 * Trash folder, unstarred. RequestExceptions are handed to NetworkCommandHelper and give null,
 * while other failures surface as QueueException.
 */
package com.meltarix.portal.commands.mail.rest

import com.meltarix.portal.account.Account
import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.database.repository.MailRepository
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.commands.Command
import com.meltarix.portal.android.mail.mailsync.exception.NetworkCommandHelper
import com.meltarix.portal.android.mail.mailsync.exception.QueueException
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.model.Folder
import com.meltarix.portal.network.MailCommunicator
import com.meltarix.portal.network.MailCommunicatorProvider
import java.io.IOException
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class DeleteMessagesCommand(
    private val account: Account,
    private val messageUids: List<String>,
    private val moveToTrash: Boolean
) : Command<CommandResult> {

    @Inject
    lateinit var mailCommunicatorProvider: MailCommunicatorProvider

    @Inject
    lateinit var folderRepository: FolderRepository

    @Inject
    lateinit var mailRepository: MailRepository

    init {
        // Injection runs before the empty check, so the lateinit fields are set before any later
        // method reads them.
        ComponentProvider.getApplicationComponent().inject(this)
        if (messageUids.isEmpty()) {
            throw QueueException("mailIds cannot be empty or null", true)
        }
    }

    override fun doCommand(): CommandResult? {
        val accountId = account.toAccountId()
        val mailsCommunicator = mailCommunicatorProvider.getMailCommunicator(accountId)
        return try {
            when {
                moveToTrash -> moveMessagesToTrash(mailsCommunicator)
                else -> deleteMessages(mailsCommunicator)
            }
        } catch (exception: RequestException) {
            // QueueExceptions thrown by either path are not caught here and propagate to the
            // caller; only RequestException turns into a null result.
            NetworkCommandHelper.handleRequestException(exception)
            null
        }
    }

    private fun deleteMessages(mailsCommunicator: MailCommunicator): CommandResult {
        // This method is reached only from the else branch, so moveToTrash is always false here,
        // and the local database is left untouched on this path.
        val response = mailsCommunicator.deleteMessages(messageUids, moveToTrash)!!
        if (response.code() != HttpURLConnection.HTTP_NO_CONTENT) {
            throw QueueException("Failed to delete mails", true)
        }
        return CommandResult.SUCCESS
    }

    private fun moveMessagesToTrash(mailsCommunicator: MailCommunicator): CommandResult {
        try {
            val json = generateJson()
            val mediaType = "application/vnd.ui.trinity.message.batchupdate-v2+json".toMediaTypeOrNull()
            val body = json.toByteArray(Charsets.UTF_8).toRequestBody(mediaType)
            mailsCommunicator.setFlagOnMessages(body)
            val response = mailsCommunicator.setFlagOnMessages(body)!!
            // Success requires both status 200 and a non-null body, because the body is parsed
            // next.
            if (response.code() != HttpURLConnection.HTTP_OK || response.body() == null) {
                throw QueueException("Failed to delete mails", true)
            } else {
                val responseHandler = MailBatchResponseHandler()
                // The parsed map is keyed by HTTP status, and its 404 entry holds the uids the
                // server did not recognise.
                val notFoundMails = responseHandler
                    .handleResponseBody(response.body()!!).get(HttpURLConnection.HTTP_NOT_FOUND)
                // When any uid is unknown, only those are removed locally and none are moved to
                // Trash in the database. For example, with three uids and one not found, one local
                // mail is deleted and the result is PARTIAL_SUCCESS.
                if (notFoundMails != null && notFoundMails.isNotEmpty()) {
                    // Mails unknown to the server are removed locally
                    runBlocking {
                        mailRepository.deleteMailsByRemoteUids(notFoundMails)
                    }
                    return CommandResult.PARTIAL_SUCCESS
                } else {
                    runBlocking {
                        // runBlocking bridges the suspending repository calls into the synchronous
                        // doCommand.
                        moveMessagesToTrashInDb(account, messageUids.toTypedArray())
                    }
                    return CommandResult.SUCCESS
                }
            }
        } catch (exception: JSONException) {
            throw QueueException("Failed to move mails to thrash", true, exception)
        } catch (exception: IOException) {
            throw QueueException(exception.message, true, exception)
        }
    }

    private fun generateJson(): String {
        val jsonBody = JSONObject().apply {
            put("folderType", "TRASH")
            put("flagged", false)
            // For uids a and b this produces
            // {"folderType":"TRASH","flagged":false,"mailURIs":["a","b"]}.
            put("mailURIs", JSONArray(messageUids))
        }
        return jsonBody.toString()
    }

    private suspend fun moveMessagesToTrashInDb(account: Account, messageUids: Array<String>) {
        val mailFolder = folderRepository.getMailFolder(
            account.uuid,
            FolderType.ImapFolder.Trash
        )
        // This check runs after the server request has already succeeded, so a missing local Trash
        // folder fails the command even though the server moved the mails.
        mailFolder ?: throw QueueException("Trash folder not found for account ${account.uuid}", true)

        val folderId = mailFolder.id
        // Unstarring and moving are both passed to runInTransaction together, so the local mails
        // end up unflagged to match the request body.
        mailRepository.runInTransaction {
            mailRepository.updateMailStarredState(account.uuid, messageUids, false)
            mailRepository.moveMessages(account.uuid, messageUids, Folder.ImapFolder(folderId))
        }
    }
}
