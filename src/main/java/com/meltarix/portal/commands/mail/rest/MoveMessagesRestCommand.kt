/*
 * Moves a batch of mails to a local folder on the server through a REST call, then brings the
 * local store in line with the per-mail outcome. Construction injects the communicator and
 * repositories and rejects an empty uid list or an invalid folder id. doCommand looks up the
 * folder and posts the move. It turns error statuses and parse or I/O failures into QueueException
 * and deletes locally any mails the server reports as not found.
 */
package com.meltarix.portal.commands.mail.rest

import com.fasterxml.jackson.core.JsonParseException
import com.fasterxml.jackson.databind.JsonMappingException
import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.database.repository.MailRepository
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.commands.Command
import com.meltarix.portal.android.lib.commands.CommandException
import com.meltarix.portal.android.mail.mailsync.exception.NetworkCommandHelper
import com.meltarix.portal.android.mail.mailsync.exception.QueueException
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.model.Folder
import com.meltarix.portal.network.MailCommunicatorProvider
import com.meltarix.portal.network.requests.MoveMailsBody
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import java.io.IOException
import javax.inject.Inject

/**
 * This command executes a rest request which moves mails to target folder.
 *
 * @param accountUuid the account id of the account where mails exists.
 * @param folderId the target folder of mails.
 * @param messageUids the uid's of messages.
 * @throws QueueException will be thrown if parameters inserted are null/empty/invalid or
 * if retrofit request was not successful.
 */
class MoveMessagesRestCommand(
        private val accountUuid: String,
        private val folderId: Long,
        private val messageUids:
        List<String>
) : Command<CommandResult> {

    /**
     * Filled by the inject call in init; reading any of these fields before that call throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mailCommunicatorProvider: MailCommunicatorProvider

    @Inject
    lateinit var folderRepository: FolderRepository

    @Inject
    lateinit var mailRepository: MailRepository

    init {
        // Validation runs in the constructor, so a bad command throws before doCommand can ever
        // run.
        ComponentProvider.getApplicationComponent().inject(this)
        if (messageUids.isEmpty()) {
            throw QueueException("mailIds cannot be empty or null", true)
        }

        if (folderId == Folder.Invalid.folderId) {
            throw QueueException("Invalid folderid, cannot execute command", true)
        }
    }

    @Throws(CommandException::class)
    override fun doCommand(): CommandResult? {
        // runBlocking bridges the suspend lookup into this synchronous method by blocking the
        // calling thread. It sits outside the try, so exceptions from the lookup propagate
        // unwrapped.
        val folder = runBlocking {
            folderRepository.getMailFolder(Folder.ImapFolder(folderId)) }
                ?: throw QueueException("Unable to find folder in the DB", true)
        try {
            Timber.d("Move messages: %s", messageUids)
            // The target is sent as "/Folder/" plus the folder's uid; for example, uid 42 gives
            // /Folder/42.
            val response = mailCommunicatorProvider
                    .getMailCommunicator(accountUuid)
                    .moveMessages(MoveMailsBody( "/Folder/" +folder.uid,
                    messageUids.toTypedArray()))!!

            val body = response.body()
            // Anything other than exactly 200, including other 2xx codes, counts as failure, and
            // so does a missing body.
            if (response.code() != 200 || body == null) {
                if (response.code() == 404) {
                    // A 404 becomes a folder-not-found error only when this header equals
                    // FLD_NOT_FOUND; any other 404 falls through to the generic failure.
                    val enhancedErrorStatus = response.headers()["X-UI-Enhanced-Status"]
                    if (FOLDER_NOT_FOUND_ENHANCED_ERROR == enhancedErrorStatus) {
                        throw QueueException("Could not move message, because: $enhancedErrorStatus", true, FolderNotFoundException(folder.name))
                    }
                }
                throw QueueException("Could not move messages: " + response.code(), true)
            } else {
                val mailBatchResponseHandler = MailBatchResponseHandler()
                // The handler returns uids grouped by error status code, and the 404 entry picks
                // the mails the server could not find.
                val uidsWithErrorStatuses = mailBatchResponseHandler.handleResponseBody(body)
                val uidsWithNotFoundErrorStatus = uidsWithErrorStatuses[404]
                // Those mails are deleted locally and the move is reported as partial success.
                // Other error statuses are not acted on and still end in SUCCESS.
                if (uidsWithNotFoundErrorStatus != null &&
                        uidsWithNotFoundErrorStatus.isNotEmpty()) {
                        runBlocking {
                            mailRepository.deleteMailsByRemoteUids(uidsWithNotFoundErrorStatus)
                        }
                    return CommandResult.PARTIAL_SUCCESS
                }
            }
        } catch (e: RequestException) {
            NetworkCommandHelper.handleRequestException(e)
            return null
        } catch (e: JsonParseException) {
            // Both Jackson exceptions extend IOException, so the last clause would also catch
            // them. Each clause keeps the original exception as the cause.
            throw QueueException(e.message, true, e)
        } catch (e: JsonMappingException) {
            throw QueueException(e.message, true, e)
        } catch (e: IOException) {
            throw QueueException(e.message, true, e)
        }

        return CommandResult.SUCCESS
    }

    companion object {
        /**
         * Matched against the X-UI-Enhanced-Status header of a 404 reply.
         */
        private const val FOLDER_NOT_FOUND_ENHANCED_ERROR = "FLD_NOT_FOUND"
    }
}
