/*
 * Runs a server-side mail search for one account and groups the returned message headers by
 * folder. The query is copied with the outbox added to its exclusions before it is sent, and a
 * successful response body is turned into a map keyed by folder through MessageHeaderMapper.
 */
package com.meltarix.portal.commands.mail.rest

import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.commands.CommandException
import com.meltarix.portal.android.mail.mailsync.exception.NetworkCommandHelper
import com.meltarix.portal.android.mail.mailsync.response.MessageHeaderMapper
import com.meltarix.portal.android.mail.mailsync.response.RestMessageHeaderResponse
import com.meltarix.portal.network.MailCommunicatorProvider
import com.meltarix.portal.network.requests.CompositeMailQueryRepresentation
import timber.log.Timber

/**
 * Executes the search request.
 */
class SearchRequestExecutor constructor(private val mailCommunicatorProvider: MailCommunicatorProvider) {

    fun searchForMessages(accountUuid: String, compositeMailQueryRepresentation: CompositeMailQueryRepresentation): Map<String, List<RestMessageHeaderResponse>>? {
        // Stays empty when the server answers successfully but without a body.
        var mailMap: Map<String, List<RestMessageHeaderResponse>> = emptyMap()
        try {
            val communicator = mailCommunicatorProvider.getMailCommunicator(accountUuid)
            val response = communicator
                    .searchForMessages(excludeOutboxFolder(compositeMailQueryRepresentation))!!
            if (!response.isSuccessful) {
                throw CommandException("Could not search for messages")
            } else {
                response.body()?.let {
                    mailMap = MessageHeaderMapper.generateMailsPerFolderMap(it.mails)
                    Timber.d("Size: %s", mailMap.size)
                }
            }
        } catch (e: RequestException) {
            NetworkCommandHelper.handleRequestException(e)
            // Null signals a failed request, as distinct from an empty map for a search with no
            // hits.
            return null
        }
        return mailMap
    }

    private fun excludeOutboxFolder(query: CompositeMailQueryRepresentation): CompositeMailQueryRepresentation {
        // Adds "OUTBOX" to the excluded folder types or ids and returns a copy, leaving the
        // caller's query object unchanged.
        val excludeFolderTypeOrId = query.excludeFolderTypeOrId.plus("OUTBOX")
        return query.copy(excludeFolderTypeOrId = excludeFolderTypeOrId)
    }
}
