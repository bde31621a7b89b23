/*
 * Asks the server to clear the new state on the mails matched by a virtual folder's stored query.
 * The result is SUCCESS or FAILURE, taken from the response status. Dependencies are injected from
 * the application component while the object is built, so they are ready before doCommand runs. A
 * missing virtual folder, and request, JSON or IO failures, surface as QueueException rather than
 * as FAILURE.
 */
package com.meltarix.portal.commands.mail.rest

import com.fasterxml.jackson.core.JsonParseException
import com.fasterxml.jackson.databind.JsonMappingException
import com.meltarix.portal.android.database.repository.MailRepository
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.commands.Command
import com.meltarix.portal.android.lib.commands.CommandException
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException
import com.meltarix.portal.android.mail.mailsync.exception.QueueException
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.model.Folder
import com.meltarix.portal.network.MailCommunicator
import com.meltarix.portal.network.MailCommunicatorProvider
import java.io.IOException
import java.net.URLDecoder
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

/**
 * This command will set all the new mails as old.
 */
class ClearNewRestCommand constructor(
        private val accountUuid: String,
        private val virtualFolderId: Long
) : Command<CommandResult> {

    @Inject
    lateinit var mailCommunicatorProvider: MailCommunicatorProvider

    @Inject
    lateinit var mailRepository: MailRepository

    @Inject
    lateinit var virtualFolderRepository: VirtualFolderRepository

    init {
        // Injection has to run here because the three lateinit fields are read in doCommand.
        // Reading them before injection throws UninitializedPropertyAccessException.
        ComponentProvider.getApplicationComponent().inject(this)
    }

    @Throws(CommandException::class)
    override fun doCommand(): CommandResult {
        val virtualFolder = runBlocking {
                virtualFolderRepository.getVirtualFolder(Folder.VirtualFolder(virtualFolderId))
        } ?: throw QueueException("Unable to find virtual folder in the DB: $virtualFolderId", true)
        try {
            val communicator = getCommunicator(accountUuid)
            // The stored query is decoded as UTF-8 URL encoding before it is sent. For example,
            // "is%3Anew+x" becomes "is:new x", because URLDecoder also turns plus signs into
            // spaces.
            val query = URLDecoder.decode(virtualFolder.clearNewQuery, "UTF-8")
            val result = communicator.clearNew(query)!!
            // An unsuccessful HTTP response is not treated as an error here. It is reported as
            // FAILURE instead of throwing.
            return if (result.isSuccessful) {
                CommandResult.SUCCESS
            } else {
                CommandResult.FAILURE
            }
        } catch (ex: RequestException) {
            // Each caught type is rewrapped the same way: its message becomes the queue message
            // and the original exception is kept as the cause.
            throw QueueException(ex.message, true, ex)
        } catch (ex: JsonParseException) {
            throw QueueException(ex.message, true, ex)
        } catch (ex: JsonMappingException) {
            throw QueueException(ex.message, true, ex)
        } catch (ex: IOException) {
            throw QueueException(ex.message, true, ex)
        }
    }

    @Throws(AccountUnavailableException::class)
    private fun getCommunicator(accountUuid: String): MailCommunicator {
        return mailCommunicatorProvider.getMailCommunicator(accountUuid)
    }
}
