/*
 * Fetches the RFC header fields of one stored mail from the server and returns them as a map from
 * header name to values. doCommand resolves the account from preferences and loads the mail by id.
 * It then turns the mail's body URI into a request path with cleanMailBodyUri and copies the
 * entries of a successful response. A missing account or mail, or an unsuccessful response, yields
 * an empty map, while a RequestException is handed to NetworkCommandHelper and yields null.
 */
package com.meltarix.portal.commands.mail.rest

import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.commands.Command
import com.meltarix.portal.android.mail.commons.core.Mail
import com.meltarix.portal.android.mail.mailsync.exception.NetworkCommandHelper
import com.meltarix.portal.database.providers.clients.MailProviderClient
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.network.MailCommunicator
import com.meltarix.portal.network.MailCommunicatorProvider
import javax.inject.Inject

class DownloadMessageRFCHeaderCommand(val accountId: Long, val mailId: Long)
    : Command<Map<String, List<String>>> {
    @Inject
    lateinit var mailCommunicatorProvider: MailCommunicatorProvider

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var mailProviderClient: MailProviderClient

    init {
        // Injection happens at construction, so doCommand can use the lateinit fields directly.
        ComponentProvider.getApplicationComponent().inject(this)
    }

    override fun doCommand(): Map<String, List<String>>? {
        val headers = mutableMapOf<String, List<String>>()

        val account = preferences.getAccount(accountId)

        if (account != null) {
            val accountUuid = account.uuid
            val communicator = getCommunicator(accountUuid)

            try {
                val mail: Mail? = mailProviderClient.getMail(mailId)
                if (mail != null) {
                    // A null body URI becomes an empty string and is still cleaned and sent to the
                    // server.
                    val mailBodyUri = cleanMailBodyUri(mail.mailBodyUri.orEmpty())
                    val response = communicator.getMessageRFCHeader(mailBodyUri)!!

                    if (response.isSuccessful) {
                        response.body()?.let {
                            // Entries with a null key or null value list are skipped, and null
                            // items inside a list are dropped, so a list of "a" and null becomes
                            // just "a".
                            it.forEach { (key, values) -> if (key != null && values != null) headers[key] = values.filterNotNull() }
                        }
                    }
                }
            } catch (exception: RequestException) {
                NetworkCommandHelper.handleRequestException(exception)
                return null
            }
        }
        return headers
    }

    private fun getCommunicator(accountUuid: String): MailCommunicator {
        return mailCommunicatorProvider.getMailCommunicator(accountUuid)
    }

    // Strips the relative path parts from the mail body URI
    private fun cleanMailBodyUri(mailBodyUri: String): String {
        // The replacements run in order and remove every occurrence, not just a prefix:
        // "../Mail/123/Body" becomes "Mail/123/Body", then "Mail/123", then "123".
        return mailBodyUri.replace("../", "")
            .replace("/Body", "")
            .replace("Mail/", "")
    }
}
