package com.meltarix.portal.android.mail.mailsync.network

import com.meltarix.portal.MailUriHelper
import com.meltarix.portal.android.database.room.entities.VirtualFolderEntity
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.commands.CommandException
import com.meltarix.portal.android.mail.mailsync.exception.ResponseCodeException
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Response
import timber.log.Timber

/**
 * Command to get the new message ids which should be added to this virtual folder.
 * @param communicatorProvider provides the communicator to invoke the network call
 */
class GetSmartFolderMessageIdsCommand(private val communicatorProvider: MailSyncNetworkCommunicatorProvider) {

    /**
     * Executes the command
     * @param accountUuid account to query the server for messages
     * @param virtualFolder virtual folder for which messages should be queried
     * @param mailDateAfter date filter to query for new messages since this date
     * @param maxAmount the maximum number of entity ID messages to retrieve from the back end
     */
    @Throws(CommandException::class)
    fun execute(
        accountUuid: String,
        virtualFolder: VirtualFolderEntity,
        mailDateAfter: Long?,
        maxAmount: Int? = null
    ): List<String> {
        // A null date becomes 0, for example "mail.internaldate.after:0", which asks for ids with
        // no lower date bound.
        val conditions = "mail.internaldate.after:${mailDateAfter ?: 0}"
        try {
            communicatorProvider.getMailSyncNetworkCommunicator(accountUuid)
                .getMessagesIds(virtualFolder.remoteQuery, conditions, maxAmount)
                .let { response: Response<ResponseBody> ->
                    if (response.isSuccessful) {
                        // A successful response with no body yields an empty list rather than an
                        // error.
                        return response.body()?.let { responseBody ->
                            convertToList(responseBody.string())
                        } ?: emptyList()
                    } else {
                        // Non-2xx codes surface as ResponseCodeException, whose message names this
                        // command and the status code.
                        throw ResponseCodeException(
                            GetSmartFolderMessageIdsCommand::class.java.simpleName,
                            response.code()
                        )
                    }
                }
        } catch (e: RequestException) {
            // This checks for the IOException cause first. That way, wrapped network errors leave
            // the method before the IOException handler below can catch them.
            throw if (e.innerException is IOException) IOException("IO exception", e) else e
        } catch (e: IOException) {
            // Read failures while consuming the body are logged and rethrown, so callers can tell
            // them apart from a genuinely empty result.
            Timber.e(e, "Failed while extracting ids from the response body")
            throw e
        }
    }

    /**
     * Blank lines are dropped. For example, "a\r\n\r\nb\n" gives ["a", "b"], each passed through
     * ensureDoubleBackPath.
     */
    fun convertToList(bodyString: String): List<String> {
        return mutableListOf<String>().apply {
            // One entity ID per line, separated by "\n", "\r\n" or "\r"
            bodyString.split("\r\n|\n|\r".toRegex())
                .forEach { line ->
                    if (line.isNotEmpty()) {
                        add(line)
                    }
                }
        }.map { line -> MailUriHelper.ensureDoubleBackPath(line) }
    }
}
