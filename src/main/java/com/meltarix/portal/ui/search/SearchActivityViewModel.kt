/*
 * Drives the mail search screen in three screen modes: normal search only, a Search mode that
 * switches between Normal and Smart, and Orders. Typed text goes through onQueryTextChange into a
 * debounced search: the local result is posted after 300 ms and the remote search starts at 500
 * ms, with each new query cancelling the pending one. A submitted query either saves the query and
 * updates the normal search or starts a Smart Search coroutine whose result becomes a
 * SmartSearchState on the shared SearchStateDelegate. Errors reach the UI through searchErrorFlow,
 * and loading and query events go out through LiveData.
 */
package com.meltarix.portal.ui.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.lib.commands.CommandException
import com.meltarix.portal.android.mail.mailsync.exception.NoNetworkCommandException
import com.meltarix.portal.model.SmartSearchState
import com.meltarix.portal.model.TextualResponseState
import com.meltarix.portal.repository.SearchSuggestionsRepository
import com.meltarix.portal.search.domain.model.SmartSearchError
import com.meltarix.portal.search.domain.model.SmartSearchResult
import com.meltarix.portal.search.domain.usecase.IsSmartSearchAvailableUseCase
import com.meltarix.portal.service.PersistentCommandEnqueuer
import com.meltarix.portal.util.viewmodel.Event
import io.reactivex.disposables.CompositeDisposable
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * A query of 121 characters is rejected with QueryTooLong, and one of exactly 120 is sent.
 */
const val MAX_SMART_SEARCH_QUERY_LENGTH = 120

private const val DELAY_BEFORE_LOCAL_SEARCH = 300L

/**
 * Counted after the local delay, so the remote search starts 300 + 200 = 500 ms after the last
 * keystroke.
 */
private const val ADDITIONAL_DELAY_BEFORE_REMOTE_SEARCH = 200L

@Suppress("MatchingDeclarationName")
class SearchActivityViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val searchRepo: SearchRepo,
    private val searchSuggestionsRepository: SearchSuggestionsRepository,
    private val persistentCommandEnqueuer: PersistentCommandEnqueuer,
    private val searchStateDelegate: SearchStateDelegate,
    private val searchMailResources: SearchMailResources,
    isSmartSearchAvailableUseCase: IsSmartSearchAvailableUseCase,
) : ViewModel(), StateDelegate<SearchMailScreenMode> by searchStateDelegate {

    val searchQueryLiveData = MutableLiveData<Event<String>>()

    val showLoadingLiveData = MutableLiveData<Event<Boolean>>()

    /**
     * tryEmit never suspends. With one extra buffer slot, a single error can wait for a slow
     * collector, and with no collector the error is dropped.
     */
    val searchErrorFlow = MutableSharedFlow<SmartSearchError>(
        extraBufferCapacity = 1,
    )

    // Pair (first = accountId, second = queryString)
    val localUpdateLiveData = MutableLiveData<Pair<Long, String>>()

    private val _screenMode = MutableStateFlow<SearchMailScreenMode>(SearchMailScreenMode.NormalSearchOnly())

    /**
     * ScreenModeCombiner merges Smart Search availability, the requested mode and the mail UUIDs
     * kept in saved state. The upstream stays alive for 5000 ms after the last subscriber leaves,
     * and value is NormalSearchOnly until the first combination arrives.
     */
    val screenMode: StateFlow<SearchMailScreenMode> = combine(
        isSmartSearchAvailableUseCase(),
        _screenMode.asStateFlow(),
        savedStateHandle.getStateFlow("SearchMailActivity.MAIL_UUIDS_KEY", emptyList<String>()),
        ScreenModeCombiner(),
    )
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5.seconds.inWholeMilliseconds),
            SearchMailScreenMode.NormalSearchOnly(),
        )

    /**
     * -1 means no search has run yet, so the first call to searchForQuery is never treated as a
     * duplicate.
     */
    private var lastAccountId: Long = -1
    var searchedTerm: String? = null
        private set
    /**
     * Holds the pending debounced search, which is cancelled whenever a newer query or a cleared
     * box supersedes it.
     */
    private var delayedSearchJob: Job? = null
    private var smartSearchJob: Job? = null

    private val disposables = CompositeDisposable()

    init {
        viewModelScope.launch {
            searchSuggestionsRepository.getSelectedSuggestionFlow().collect(SelectedSuggestionCollector())
        }

        // The delegate gets both the writable mode flow and the combined read-only one.
        searchStateDelegate.init(_screenMode, screenMode)
    }

    internal val isOrdersScreenMode: Boolean
        get() = screenMode.value is SearchMailScreenMode.Orders

    override fun onCleared() {
        super.onCleared()
        // viewModelScope is cancelled by the framework as well; this cancels the Smart Search job
        // explicitly.
        smartSearchJob?.cancel()
        disposables.dispose()
    }

    private inner class SelectedSuggestionCollector : FlowCollector<String?> {
        override suspend fun emit(value: String?) {
            // A null selection is ignored, and any other value is reposted as a query event for
            // the view.
            if (value != null) {
                suggestionClicked(value)
            }
        }
    }

    /**
     * Which branch runs depends on screenMode.value at the moment of the call. Submitting while in
     * Orders mode throws IllegalStateException.
     */
    fun onQueryTextSubmit(accountId: Long, searchQuery: String) {
        val currentScreenMode = screenMode.value

        if (currentScreenMode is SearchMailScreenMode.Search) {
            when (currentScreenMode.mode) {
                is SearchMode.Normal -> {
                    saveQuery(searchQuery)
                    searchStateDelegate.updateNormalSearch(searchQuery)
                }

                is SearchMode.Smart -> {
                    performSmartSearch(searchQuery, accountId)
                }
            }
        } else if (currentScreenMode is SearchMailScreenMode.NormalSearchOnly) {
            saveQuery(searchQuery)
            searchStateDelegate.updateNormalSearch(searchQuery)
        } else {
            error("Search query can only be submitted with SearchMailScreenMode.Search or SearchMailScreenMode.NormalSearchOnly")
        }
    }

    /**
     * The order of checks matters. A blank query resets the Smart Search state to Initial; an
     * over-long one only emits an error and leaves the state unchanged; any other query shows
     * Searching and replaces a running search.
     */
    private fun performSmartSearch(searchQuery: String, accountId: Long) {
        if (searchQuery.isBlank()) {
            // Blank query in Smart Search mode: go back to the initial state.
            searchStateDelegate.updateSmartSearchData(SmartSearchState.Initial)
            return
        }

        // Smart Search accepts at most 120 characters
        if (searchQuery.length > MAX_SMART_SEARCH_QUERY_LENGTH) {
            searchErrorFlow.tryEmit(SmartSearchError.QueryTooLong)
        } else {
            searchStateDelegate.updateSmartSearchData(SmartSearchState.Searching)

            smartSearchJob?.cancel()
            val localJob =
                viewModelScope.launch {
                    val result =
                        searchRepo.smartSearch(
                            searchQuery,
                            accountId,
                        )
                    // If the job was cancelled while smartSearch ran, this throws
                    // CancellationException, so a stale result never overwrites the state of a
                    // newer search.
                    ensureActive()
                    handleSmartSearchResult(result)
                }
            smartSearchJob = localJob
        }
    }

    /**
     * Cancels an in-progress Smart Search coroutine and transitions the UI back to
     * [SmartSearchState.Initial].
     */
    fun cancelSmartSearch() {
        smartSearchJob?.cancel()
        searchStateDelegate.updateSmartSearchData(SmartSearchState.Initial)
    }

    /**
     * Example: a Success with UIDs and a null textualResponse shows the fallback text under the
     * fallback title, with the flag set to false. A Success with no UIDs becomes EmptyResult,
     * whatever the text.
     */
    private fun handleSmartSearchResult(result: SmartSearchResult) {
        when (result) {
            is SmartSearchResult.Success -> {
                val answerText = result.textualResponse ?: searchMailResources.getAiAnswerFallbackText()
                val headerText =
                    if (result.textualResponse == null) {
                        searchMailResources.getAiAnswerFallbackTitle()
                    } else {
                        searchMailResources.getAiAnswerTitle()
                    }
                val remoteMailUids = result.remoteMailUids

                val stateData =
                    if (remoteMailUids.isEmpty()) {
                        SmartSearchState.EmptyResult
                    } else {
                        SmartSearchState.Success(
                            remoteMailUids,
                            TextualResponseState(answerText, headerText, result.textualResponse != null),
                        )
                    }
                searchStateDelegate.updateSmartSearchData(stateData)
            }

            is SmartSearchResult.Error -> {
                Timber.e("smartSearch error: type=${result.type}, detail=${result.detail}")
                // Resets to Initial before emitting, so the UI shows the error from a clean state.
                searchStateDelegate.updateSmartSearchData(SmartSearchState.Initial)
                searchErrorFlow.tryEmit(result.error)
            }
        }
    }

    fun onQueryTextChange(
        accountId: Long,
        searchQuery: String,
        setRefreshing: (Boolean) -> Unit,
    ) {
        // In Search mode the latest account and query are always recorded, even in Smart mode, so
        // that reRunNormalSearch can replay them after a mode switch. The search itself runs only
        // in Normal mode.
        when (val currentScreenMode = screenMode.value) {
            is SearchMailScreenMode.NormalSearchOnly -> {
                performNormalSearch(accountId, searchQuery, setRefreshing)
            }

            is SearchMailScreenMode.Search -> {
                localUpdateLiveData.postValue(accountId to searchQuery)
                if (currentScreenMode.mode is SearchMode.Normal) {
                    performNormalSearch(accountId, searchQuery, setRefreshing)
                }
            }

            SearchMailScreenMode.Orders -> {
                // no-op
            }
        }
    }

    private fun performNormalSearch(
        accountId: Long,
        searchQuery: String,
        setRefreshing: (Boolean) -> Unit,
    ) {
        // A non-empty query goes into the debounced search. An empty one stops the refresh
        // indicator and cancels any pending search.
        if (searchQuery.isNotEmpty()) {
            searchForQuery(searchQuery, accountId)
        } else {
            // Search box was cleared, reset search parameters
            setRefreshing(false)
            cancelQuery()
        }
        // Runs in both branches, so clearing the box also pushes an empty query to the delegate.
        searchStateDelegate.updateNormalSearch(searchQuery)
    }

    internal fun saveQuery(query: String) {
        // Blank queries are not stored, and others are stored trimmed: for example, "  invoice "
        // is saved as "invoice".
        if (query.isNotBlank()) {
            viewModelScope.launch { searchSuggestionsRepository.insert(query.trim()) }
        }
    }

    fun suggestionClicked(query: String) {
        searchQueryLiveData.postValue(Event(query))
    }

    private fun handleSearchCommandException(commandException: CommandException) {
        Timber.e(commandException, "handleSearchCommandException")
        showLoadingLiveData.postValue(Event(false))
        // Only NoNetworkCommandException produces a UI error. Other command failures are logged
        // and just hide the loading indicator.
        when (commandException) {
            is NoNetworkCommandException -> searchErrorFlow.tryEmit(SmartSearchError.NetworkError)
        }
    }

    // region Search stuff

    fun doSearchMailIdsOnRemote(
        searchMailIds: List<String>,
        accountId: Long,
    ) {
        // setValue must run on the main thread, unlike the postValue calls made from inside the
        // coroutine.
        showLoadingLiveData.value = Event(true)
        viewModelScope.launch {
            try {
                searchRepo.search(searchMailIds, accountId)
            } catch (e: CommandException) {
                handleSearchCommandException(e)
            }
            // Runs after both success and a CommandException, so the loading indicator is hidden
            // either way.
            showLoadingLiveData.postValue(Event(false))
        }
    }

    fun searchForQuery(query: String, accountId: Long) {
        Timber.d("searchForQuery($query, $accountId)")
        // An empty query does nothing. A repeat such as ("abc", account 5) twice in a row returns
        // early on the second call, leaving the pending job and the loading state untouched.
        if (query.isNotEmpty()) {
            if (accountId == lastAccountId && searchedTerm == query) {
                return
            }
            showLoadingLiveData.value = Event(true)
            lastAccountId = accountId
            searchedTerm = query

            // Only the newest query survives: typing "a" then "ab" within 300 ms cancels the "a"
            // job before it posts anything.
            delayedSearchJob?.cancel()

            delayedSearchJob = getDelayedSearchJob(accountId, query)
        }
    }

    // Anything more complex than this? Put it into a static method somewhere or put on your coroutine scope
    private fun getDelayedSearchJob(accountId: Long, query: String): Job = viewModelScope.launch {
        // Each checkpoint stops a superseded job before it posts a local update or starts a remote
        // search.
        delay(DELAY_BEFORE_LOCAL_SEARCH)
        if (!isActive) {
            return@launch
        }

        localUpdateLiveData.postValue(accountId to query)

        delay(ADDITIONAL_DELAY_BEFORE_REMOTE_SEARCH)
        if (!isActive) {
            return@launch
        }

        try {
            // The callback lets the repository hide the loading indicator early. The post after
            // the try block hides it again once the search returns or fails with a
            // CommandException.
            searchRepo.search(
                query,
                accountId,
                { showLoadingLiveData.postValue(Event(false)) },
            )
        } catch (e: CommandException) {
            handleSearchCommandException(e)
        }
        showLoadingLiveData.postValue(Event(false))
    }

    fun cancelQuery() {
        delayedSearchJob?.cancel()
        // Set to an empty string, which searchForQuery never accepts as a query, so the next
        // non-empty query is never treated as a duplicate. lastAccountId is left as it was.
        searchedTerm = ""
    }
    // endregion

    // region Mail actions

    fun moveMessages(mailIds: Set<Long>, targetFolderId: Long) {
        persistentCommandEnqueuer.moveMessages(mailIds, targetFolderId)
    }
    // endregion

    fun toggleSearchMode() {
        // The delegate reports the new mode, which is saved under a saved-state key. Switching
        // into Normal search replays the last recorded query.
        searchStateDelegate.toggleSearchMode { updatedMode ->
            savedStateHandle["SearchMailActivity.searchState"] = updatedMode

            val secondaryState = (updatedMode as? SearchMailScreenMode.Search)?.mode
            if (secondaryState is SearchMode.Normal) {
                reRunNormalSearch()
            }
        }

        // Cancel a running Smart Search after switching modes.
        smartSearchJob?.cancel()
    }

    private fun reRunNormalSearch() {
        // Reads the pair posted by onQueryTextChange or the debounced search, and returns if
        // nothing has been recorded.
        val (accountId, query) = localUpdateLiveData.value ?: return

        // Search has already been done but the screenMode has changed. Re-run the search for the current query
        if (query.isNotEmpty()) {
            // clear the last searched term to prevent the de-duplication check in searchForQuery from dropping the call
            searchedTerm = null
            // Because searchedTerm was cleared, this call passes the duplicate check even for the
            // same account and query.
            searchForQuery(query, accountId)
        }
    }

    companion object {
        private const val SHOW_LOADING = true
        private const val HIDE_LOADING = false
    }
}
