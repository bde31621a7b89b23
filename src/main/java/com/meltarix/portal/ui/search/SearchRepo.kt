package com.meltarix.portal.ui.search

import androidx.annotation.VisibleForTesting
import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.database.repository.MailRepository
import com.meltarix.portal.android.mail.mailsync.exception.NoNetworkCommandException
import com.meltarix.portal.android.mail.mailsync.operation.RestMessageHeaderPersister
import com.meltarix.portal.android.mail.mailsync.response.MessageHeaderMapper
import com.meltarix.portal.android.mail.mailsync.response.RestMessageHeaderResponse
import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.commands.mail.rest.SearchRequestExecutor
import com.meltarix.portal.commands.mail.rest.SmartSearchRequestExecutor
import com.meltarix.portal.commands.mail.rest.TextBodyDownloader
import com.meltarix.portal.database.providers.clients.MailProviderClient
import com.meltarix.portal.network.requests.CompositeMailQueryRepresentation
import com.meltarix.portal.network.requests.SingleMailQueryRepresentation
import com.meltarix.portal.search.domain.model.SmartSearchError
import com.meltarix.portal.search.domain.model.SmartSearchResult
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import timber.log.Timber

private const val SMART_SEARCH_TIMEOUT_IN_MS = 25000L
/**
 * Newest messages first by internal date.
 */
private const val REMOTE_ORDER_BY_INTERNAL_DATE = "INTERNALDATE desc"

class SearchRepo @Inject internal constructor(
    private val preferences: Preferences,
    @get:VisibleForTesting val mailProviderClient: MailProviderClient,
    private val searchRequestExecutor: SearchRequestExecutor,
    private val smartSearchRequestExecutor: SmartSearchRequestExecutor,
    private val ioDispatcher: CoroutineDispatcher,
    @get:VisibleForTesting internal val restMessageHeaderPersister: RestMessageHeaderPersister,
    private val mailRepository: MailRepository,
    @get:VisibleForTesting val folderRepository: FolderRepository,
    private val textBodyDownloader: TextBodyDownloader
) {

    /***
     * Uses the REST search api to search for the given mail uids.
     * All given mail uids are searched for at once.
     *
     * @param searchMailUids list of all mail uids to search for
     * @param accountId for which account search is executed
     */
    suspend fun search(searchMailUids: List<String>, accountId: Long) = withContext(ioDispatcher) {
        val jsonBody = generateStaticSearchJsonBody(searchMailUids)
        searchInAccounts(accountId, jsonBody)
    }

    /***
     * Uses the REST search api, prefers the fulltext search over header
     *
     * @param query search term
     * @param accountId id of the user account for which the search should be executed
     *
     */
    suspend fun search(query: String, accountId: Long, mailsDownloadedListener: (() -> Unit)? = null) {
        withContext(ioDispatcher) {
            val searchJsonBody = if (isFullTextSearchFeatureEnabled(accountId)) {
                generateFullTextSearchJsonBody(query)
            } else {
                generateManualSearchJsonBody(query)
            }
            searchInAccounts(accountId, searchJsonBody, query, mailsDownloadedListener)
        }
    }

    private suspend fun searchInAccounts(
        accountId: Long,
        compositeMailQueryRepresentation: CompositeMailQueryRepresentation,
        query: String? = null,
        mailsDownloadedListener: (() -> Unit)? = null
    ) {
        // the unified account id searches in all accounts
        if (accountId != AccountTypes.UNIFIED_ACCOUNT_ID) {
            val account = preferences.getAccount(accountId)
            // An unknown account id makes the search a silent no-op.
            account?.let {
                executeSearchInAccount(it, compositeMailQueryRepresentation, query, mailsDownloadedListener)
            }
        } else {
            // Accounts are searched one after another. An exception from one account stops the
            // remaining ones.
            preferences.accounts.forEach { account ->
                executeSearchInAccount(account, compositeMailQueryRepresentation, query, mailsDownloadedListener)
            }
        }
    }

    private suspend fun executeSearchInAccount(
        account: Account,
        compositeMailQueryRepresentation: CompositeMailQueryRepresentation,
        query: String?,
        mailsDownloadedListener: (() -> Unit)? = null
    ) {
        val messagesPerFolderMap =
            searchRequestExecutor.searchForMessages(
                account.uuid,
                compositeMailQueryRepresentation
            ) ?: emptyMap()
        postProcessSearchResults(account, messagesPerFolderMap, mailsDownloadedListener)

        // Queries are remembered only for full text searches. Searches by mail uid pass no query
        // and are skipped.
        if (query != null && isFullTextSearchFeatureEnabled(account.id)) {
            val allMails = mutableListOf<RestMessageHeaderResponse>()
            messagesPerFolderMap.forEach {
                allMails.addAll(it.value)
            }
            val mailUris = allMails.map { it.getMailURI() }

            // Stores the query against every mail uri returned from all folders of this account.
            mailRepository.rememberQueryForMails(
                account.id,
                query,
                mailUris
            )
        }
    }

    private suspend fun postProcessSearchResults(
        account: Account,
        messagesPerFolderMap: Map<String, List<RestMessageHeaderResponse>>,
        mailsDownloadedListener: (() -> Unit)? = null
    ) {
        // Headers are persisted before the listener is told, so listeners see the stored mails
        // before text bodies arrive.
        processReceivedMessages(messagesPerFolderMap, account)

        val processedMailUris = mutableListOf<RestMessageHeaderResponse>()
        messagesPerFolderMap.forEach {
            processedMailUris.addAll(it.value)
        }

        val mailUris = processedMailUris.map { it.getMailURI() }

        // The listener fires once per account searched, so a search across all accounts can invoke
        // it several times.
        mailsDownloadedListener?.invoke()
        withContext(ioDispatcher) {
            textBodyDownloader.download(account.uuid, mailUris)
        }
    }

    suspend fun smartSearch(query: String, accountId: Long): SmartSearchResult {
        return try {
            val account = preferences.getAccount(accountId) ?: throw IllegalStateException("Account not available")

            // The whole smart search, including persisting headers and downloading bodies, must
            // finish within 25 seconds, or it is cancelled and reported as a generic error.
            withTimeout(SMART_SEARCH_REQUEST_TIMEOUT.toDuration(DurationUnit.MILLISECONDS)) {
                smartSearch(account, query)
            }
        } catch (e: Exception) {
            Timber.e(e, "smartSearch failed")
            // TimeoutCancellationException is a CancellationException, so it must be matched first
            // to become an error result. Any other cancellation is rethrown so that the caller's
            // coroutine cancellation still propagates.
            when (e) {
                is TimeoutCancellationException -> SmartSearchResult.Error(type = null, detail = e.message, error = SmartSearchError.Generic)
                is CancellationException -> throw e
                else -> SmartSearchResult.Error(
                    type = null,
                    detail = e.message,
                    error = if (e is NoNetworkCommandException) {
                        SmartSearchError.NetworkError
                    } else {
                        SmartSearchError.Generic
                    }
                )
            }
        }
    }

    private suspend fun smartSearch(account: Account, query: String): SmartSearchResult {
        val result = smartSearchRequestExecutor.search(account.toAccountId(), query)
        // A response without a search result is handled as having no mails, so nothing is
        // persisted or downloaded, but the response is still mapped.
        val searchResultMails = result.searchResult?.mails ?: emptyList()
        val messagesPerFolderMap = MessageHeaderMapper.generateMailsPerFolderMap(searchResultMails)
        postProcessSearchResults(account, messagesPerFolderMap)
        return SmartSearchResult.fromResponse(result)
    }

    /**
     * @param accountUuid account uuid for which the full text search feature status is being checked.
     * If a specific method of checking the accounts is desired or there are multiple accounts that need to be checked,
     * having uuids of both account set to the unified account uuid will cause it to check all accounts. If none of
     * the accounts return false, it will return true and a full text search service can be used.
     * @return Only returns true if all accounts are fts enabled
     */
    @VisibleForTesting
    internal fun isFullTextSearchFeatureEnabled(accountUuid: String): Boolean {
        // With no accounts at all, all() returns true, so full text search counts as enabled.
        return if (accountUuid == "com.meltarix.portal.ui.database.MailProvider.unified_account") {
            preferences.accounts.all { it.isFullTextSearchEnabled }
        } else {
            val account = preferences.getAccount(accountUuid)
            // An unknown uuid is treated as not enabled.
            account?.isFullTextSearchEnabled ?: false
        }
    }

    /**
     * @param accountId account for which the fts feature status is being checked
     */
    @VisibleForTesting
    internal fun isFullTextSearchFeatureEnabled(accountId: Long): Boolean {
        // An unknown account id falls back to the unified account uuid, so the unified "all
        // accounts" id yields true only when every account has full text search enabled.
        val uuid = preferences.getAccount(accountId)?.uuid ?: "com.meltarix.portal.ui.database.MailProvider.unified_account"
        return isFullTextSearchFeatureEnabled(uuid)
    }

    /**
     * The ProcessReceivedMessages element is added to the coroutine context alongside the IO
     * dispatcher.
     */
    private suspend fun processReceivedMessages(folderMailsMap: Map<String, List<RestMessageHeaderResponse>>, account: Account) =
        withContext(ioDispatcher) { insertReceivedMessages(folderMailsMap, account) }

    private fun generateFullTextSearchJsonBody(query: String): CompositeMailQueryRepresentation {
        // The query is inserted unescaped into the filter string.
        val searchFilterList = "mail.fulltext:query=$query"
        return generateBaseSearchJsonBody(searchFilterList)
    }

    private fun generateManualSearchJsonBody(query: String): CompositeMailQueryRepresentation {
        val searchFilterList = "mail.header:from,replyTo,cc,bcc,to,subject:$query"
        return generateBaseSearchJsonBody(searchFilterList)
    }

    private fun generateStaticSearchJsonBody(mailUids: List<String>): CompositeMailQueryRepresentation {
        // Duplicate uids are removed before joining, for example ["a","b","a"] becomes
        // "mail.id.in:a,b". An empty list gives "mail.id.in:".
        val searchFilterList = "mail.id.in:${mailUids.distinct().joinToString(",")}"
        return generateBaseSearchJsonBody(searchFilterList)
    }

    private fun generateBaseSearchJsonBody(condition: String): CompositeMailQueryRepresentation {
        val filter = SingleMailQueryRepresentation(listOf(condition))
        val filters = listOf(filter)

        // Despite the name, these folders are passed as excludedFolders, so spam, trash and drafts
        // are left out of results.
        val searchedFolders = listOf("SPAM", "TRASH", "DRAFTS")

        return CompositeMailQueryRepresentation(
            include = filters,
            amount = 100,
            orderBy = "INTERNALDATE desc",
            excludeFolderTypeOrId = searchedFolders
        )
    }

    companion object {
        private const val SMART_SEARCH_REQUEST_TIMEOUT = 25_000L
    }
}
