/*
 * Runs a server-side smart search for one account and returns the parsed response. Each call
 * fetches the account's communicator and builds a request body from the query, a session id, an
 * engine mode and a fixed folder filter, then sends it. Only a successful response with a non-null
 * body is returned. Any other outcome raises CommandException, and a RequestException raised
 * inside the try is converted through NetworkCommandHelper before being rethrown.
 */
package com.meltarix.portal.commands.mail.rest

import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.commands.CommandException
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.mailsync.exception.NetworkCommandHelper
import com.meltarix.portal.network.MailListCommunicatorProvider
import com.meltarix.portal.network.request.SearchEngineMode
import com.meltarix.portal.network.request.SmartSearchAppliedFilters
import com.meltarix.portal.network.request.SmartSearchFilterAuthor
import com.meltarix.portal.network.request.SmartSearchFilterState
import com.meltarix.portal.network.request.SmartSearchFolderFilter
import com.meltarix.portal.network.request.SmartSearchFolderType
import com.meltarix.portal.network.request.SmartSearchRequestBody
import com.meltarix.portal.network.response.SmartSearchResponse
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import timber.log.Timber

/**
 * This class is needed to provide server search automatic excluding of the [excludedFolderTypes]
 */
@OptIn(ExperimentalUuidApi::class)
class SmartSearchRequestExecutor(private val mailListCommunicatorProvider: MailListCommunicatorProvider) {
    /**
     * When uuid is omitted, every call sends a fresh random id as userSessionId, so callers that
     * want several searches tied to one session must pass the same value.
     */
    @Throws(CommandException::class, RequestException::class)
    suspend fun search(
        accountId: AccountId,
        query: String,
        uuid: String = Uuid.random().toString(),
        searchEngineMode: SearchEngineMode = SearchEngineMode.QUICK
    ): SmartSearchResponse {
        try {
            val mailCommunicator = mailListCommunicatorProvider.getMailListCommunicator(accountId)
            val smartSearchRequestBody = SmartSearchRequestBody(
                searchQuery = query,
                userSessionId = uuid,
                searchEngineMode = searchEngineMode,
                appliedFilters = createAppliedFilters()
            )
            val response = mailCommunicator.smartSearch(smartSearchRequestBody)
            // A failed status and a successful response with a null body both fall through to the
            // CommandException below.
            if (response.isSuccessful) {
                val searchResponse = response.body()
                if (searchResponse != null) {
                    Timber.d("Smart search response: $searchResponse")
                    return searchResponse
                }
            }
            throw CommandException("Could not smart search for messages")
        } catch (exception: RequestException) {
            throw NetworkCommandHelper.convertRequestException(exception)
        }
    }

    /**
     * This function is needed to explicitly exclude folder types from the search filters
     */
    private fun createAppliedFilters(): SmartSearchAppliedFilters {
        // The folder types are sent with state EXCLUDE, so the request asks for drafts, trash,
        // spam and outbox results to be left out.
        return SmartSearchAppliedFilters(
            folderFilter = SmartSearchFolderFilter(
                folderTypes = excludedFolderTypes,
                state = SmartSearchFilterState.EXCLUDE,
                author = SmartSearchFilterAuthor.USER
            )
        )
    }

    private companion object {
        /**
         * Built once and shared by every request from every instance.
         */
        val excludedFolderTypes = listOf(
            SmartSearchFolderType.DRAFTS,
            SmartSearchFolderType.TRASH,
            SmartSearchFolderType.SPAM,
            SmartSearchFolderType.OUTBOX
        )
    }
}
