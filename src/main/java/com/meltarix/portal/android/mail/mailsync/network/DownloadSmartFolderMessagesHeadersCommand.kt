/*
 * Fetches one page of message headers for a virtual folder's remote query. It adds revision and
 * date filters to the caller's conditions, then copies the ETag and mailbox revision response
 * headers onto the parsed body. A 304 gives an empty response marked not modified, so callers can
 * keep what they hold, and other failures surface as CommandException or IOException.
 */
package com.meltarix.portal.android.mail.mailsync.network

import com.meltarix.portal.android.database.room.entities.VirtualFolderEntity
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.commands.CommandException
import com.meltarix.portal.android.mail.mailsync.response.RestMessagesHeadersListResponse
import java.io.IOException
import retrofit2.Response

/**
 * A command that queries the server for new messages according to the provided conditions
 */
class DownloadSmartFolderMessagesHeadersCommand(
    private val communicatorProvider: MailSyncNetworkCommunicatorProvider
) {

    @Throws(CommandException::class)
    fun execute(
        accountUuid: String,
        virtualFolder: VirtualFolderEntity,
        numberOfMessages: Int,
        conditions: MutableList<String> = ArrayList(),
        eTag: String? = null,
        xTrinityMailBoxRevision: String? = null,
        afterTimeStamp: Long? = null,
        beforeTimeStamp: Long? = null
    ): RestMessagesHeadersListResponse {

        // Appends to the passed list, so a reused list keeps gathering conditions across calls;
        // the default builds a fresh list each call.
        xTrinityMailBoxRevision?.let {
            conditions.add("$REVISION_MIN_CONDITION_NAME$it")
        }

        afterTimeStamp?.let {
            conditions.add("$DATE_AFTER_CONDITION_NAME$it")
        }

        // Each timestamp becomes its own condition, e.g. 1700 gives
        // "mail.internaldate.after:1700".
        beforeTimeStamp?.let {
            conditions.add("$DATE_BEFORE_CONDITION_NAME$it")
        }

        try {
            communicatorProvider.getMailSyncNetworkCommunicator(accountUuid)
                .getMessagesHeaders(
                    virtualFolder.remoteQuery,
                    numberOfMessages,
                    conditions,
                    eTag
                ).let { response: Response<RestMessagesHeadersListResponse> ->
                    val restResponse = if (response.isSuccessful && response.body() != null) {
                        response.body()!!.apply {
                            // Missing headers are stored as empty strings, never null.
                            this.etag = response.headers().get("ETag") ?: ""
                            this.xTrinityMailBoxRevision = response.headers().get("X-TRINITY-MAILBOX-REVISION") ?: ""
                        }
                    } else
                        null

                    // 304: not modified
                    if (response.code() == 304)
                        // A 304 is not counted as successful, so restResponse is null and this
                        // branch returns before the exception below.
                        return RestMessagesHeadersListResponse().apply {
                            this.isModified = false
                        }

                    // Any other non-success code, or a success with an empty body, fails here with
                    // a CommandException.
                    return restResponse
                        ?: throw CommandException("Unexpected response: ${response.code()}")
                }
        } catch (e: RequestException) {
            // Network loss is rewrapped as a plain IOException so callers can tell it from other
            // request errors; other RequestExceptions pass through unchanged.
            throw if (e.innerException is IOException)
                IOException("IO exception", e)
            else
                e
        }
    }

    companion object {
        const val REVISION_MIN_CONDITION_NAME = "mail.revision.min:"
        const val DATE_AFTER_CONDITION_NAME = "mail.internaldate.after:"
        private const val DATE_BEFORE_CONDITION_NAME = "mail.internaldate.before:"
    }
}
