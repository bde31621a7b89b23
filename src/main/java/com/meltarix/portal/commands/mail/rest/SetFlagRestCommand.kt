/*
 * Sends one batch request that sets or clears a single flag on a list of messages, then removes
 * from the local mail store any messages the server reports as not found. Construction copies the
 * UIDs and injects the communicator provider and repository, so doCommand can run right away.
 * doCommand builds the JSON body through generateJson and addFlag, posts it, and maps the outcome
 * to SUCCESS, PARTIAL_SUCCESS, null for request errors, or a QueueException.
 */
package com.meltarix.portal.commands.mail.rest

import com.meltarix.portal.android.database.repository.MailRepository
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.commands.Command
import com.meltarix.portal.android.mail.mailsync.exception.NetworkCommandHelper
import com.meltarix.portal.android.mail.mailsync.exception.QueueException
import com.meltarix.portal.android.mail.operationqueue.persistence.Flag
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.network.MailCommunicatorProvider
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import java.io.IOException
import javax.inject.Inject

/**
 * Sets flag on all messages in given list.
 * Flags:
 * [Flag.SEEN] -> read
 * [Flag.ANSWERED] -> replied
 * [Flag.FLAGGED] -> flagged
 * [Flag.FORWARDED] -> forwarded
 * [Flag.EINEUNDEINS_SPAM] -> reported
 */
class SetFlagRestCommand(
    private val accountUuid: String,
    messageUids: Array<String>,
    private val flag: Flag,
    private val isFlagged: Boolean
) : Command<CommandResult> {

    /**
     * Copied from the constructor array into a list, which JSONArray serializes as the message URI
     * array.
     */
    private val messageUids: List<String>

    @Inject
    lateinit var mailCommunicatorProvider: MailCommunicatorProvider

    @Inject
    lateinit var mailRepository: MailRepository

    init {
        this.messageUids = messageUids.toList()
        // Field injection happens here, so the lateinit dependencies are set before doCommand is
        // called.
        ComponentProvider.getApplicationComponent().inject(this)
    }

    override fun doCommand(): CommandResult? {
        try {
            val communicator = mailCommunicatorProvider.getMailCommunicator(accountUuid)
            val json = generateJson()
            val contentType = "application/vnd.ui.trinity.message.batchupdate-v2+json".toMediaTypeOrNull()
            val response = communicator
                    .setFlagOnMessages(json.toByteArray().toRequestBody(contentType))!!
            val body = response.body()
            val code = response.code()
            // Any status other than exactly 200, or a missing body, fails the command; other 2xx
            // codes count as failures too.
            if (code != 200 || body == null) {
                throw QueueException("Could not set flag", true)
            }
            // get mails which got not updated on server
            val notFoundMails = MailBatchResponseHandler().handleResponseBody(body)[404]
            // Messages answered with 404 no longer exist remotely, so their local copies are
            // deleted and the result is reported as partial success.
            if (notFoundMails != null && notFoundMails.isNotEmpty()) {
                runBlocking { mailRepository.deleteMailsByRemoteUids(notFoundMails) }
                return CommandResult.PARTIAL_SUCCESS
            }
        } catch (e: RequestException) {
            NetworkCommandHelper.handleRequestException(e)
            // Null marks a request failure already handled by NetworkCommandHelper, rather than a
            // flag result.
            return null
        } catch (e: JSONException) {
            throw QueueException(SetFlagRestCommand::class.java.simpleName + " - Exception while creating body", true, e)
        } catch (e: IOException) {
            throw QueueException(e.message, true, e)
        }
        return CommandResult.SUCCESS
    }

    @Throws(JSONException::class)
    internal fun generateJson(): String {
        val json = JSONObject()
        addFlag(json)
        // For SEEN with isFlagged true and UIDs "a" and "b", the body holds "read": true and
        // "mailURIs": ["a","b"].
        json.put("mailURIs", JSONArray(messageUids))
        return json.toString()
    }

    @Throws(JSONException::class)
    private fun addFlag(root: JSONObject) {
        // Only these five flags map to a JSON field; any other flag is just logged, and the
        // request then carries the UIDs with no flag field.
        when (this.flag) {
            Flag.SEEN -> root.put("read", isFlagged)
            Flag.ANSWERED -> root.put("replied", isFlagged)
            Flag.FLAGGED -> root.put("flagged", isFlagged)
            Flag.FORWARDED -> root.put("forwarded", isFlagged)
            Flag.EINEUNDEINS_SPAM -> root.put("reported", isFlagged)
            else -> Timber.d("Unsupported flag: $flag")
        }
    }
}
