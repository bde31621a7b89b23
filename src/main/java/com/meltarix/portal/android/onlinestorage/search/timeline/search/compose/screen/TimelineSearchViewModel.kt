/*
 * Drives the timeline photo search screen. User actions enter through onAction and update one
 * MutableStateFlow of screen state, while navigation, messages, viewer launches and scroll
 * requests leave through a small shared event flow. Typed text is debounced into location
 * suggestions, which come from the account's REST client or from stored history. Choosing a
 * suggestion, submitting text or changing filters builds TimelineSearchParams and hands them to
 * TimelineMemoryDataSource, whose paged list and loading state flow back as grid items,
 * fast-scroll sections and loading status once a search has started. Selection, opening and bulk
 * actions work on the resources already loaded in that paged list, log analytics, and then emit
 * events or start transfers; failures go through reportError.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.search.compose.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.lib.util.TimeProvider
import com.meltarix.portal.android.mail.tracking2.internal.dsl.builder.model.AnalyticsAffectedFile
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsUserActionType
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.core.ui.fastscroll.ListSection
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import com.meltarix.portal.android.onlinestorage.explorer.FileViewMode
import com.meltarix.portal.android.onlinestorage.homescreen.SmartDriveScreen
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.OsmLocationAndCount
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.phototimeline.GeoLocationType
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.phototimeline.GeoSearch
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.phototimeline.SearchMediaType
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.phototimeline.TimelineSearchParams
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ThumbnailUtils
import com.meltarix.portal.android.onlinestorage.restfsrepository.ResourceRepository
import com.meltarix.portal.android.onlinestorage.restfsrepository.UserInfoRepository
import com.meltarix.portal.android.onlinestorage.search.LoadingState
import com.meltarix.portal.android.onlinestorage.search.timeline.SuggestionsExtension
import com.meltarix.portal.android.onlinestorage.search.timeline.compose.grid.PhotoGridItem
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.ResourceLight
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelineItem
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelineMemoryDataSource
import com.meltarix.portal.android.onlinestorage.search.timeline.search.Suggestion
import com.meltarix.portal.android.onlinestorage.search.timeline.search.SuggestionType
import com.meltarix.portal.android.onlinestorage.search.timeline.search.SuggestionsComparator
import com.meltarix.portal.android.onlinestorage.search.timeline.search.SuggestionsHistoryProvider
import com.meltarix.portal.android.onlinestorage.search.timeline.search.SuggestionsListCleaner
import com.meltarix.portal.android.onlinestorage.search.timeline.tracking.TimelineAnalyticsHelper
import com.meltarix.portal.android.onlinestorage.tracking.CloudAnalyticsHelper
import com.meltarix.portal.android.onlinestorage.transfer.TransferHelper
import com.meltarix.portal.android.onlinestorage.utils.ErrorMessageHelper
import com.meltarix.portal.android.remoteconfig.models.ShareV2Config
import com.meltarix.portal.apps.android.core.analytics.model.FileOpenScreen
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import timber.log.Timber

/**
 * Holds the screen state for the session. mainContext plus a SupervisorJob becomes viewModelScope,
 * so one failing child coroutine does not cancel the others. Blocking history and REST calls are
 * moved onto ioContext with runInterruptible.
 */
@Suppress("LongParameterList")
class TimelineSearchViewModel(
    accountManager: OnlineStorageAccountManager,
    private val timelineDataSource: TimelineMemoryDataSource,
    private val suggestionsExtension: SuggestionsExtension,
    private val historyProvider: SuggestionsHistoryProvider,
    private val suggestionsCleaner: SuggestionsListCleaner,
    private val userInfoRepository: UserInfoRepository,
    private val resourceRepository: ResourceRepository,
    private val transferHelper: TransferHelper,
    private val analyticsHelper: TimelineAnalyticsHelper,
    private val cloudAnalyticsHelper: CloudAnalyticsHelper,
    private val hostApi: HostApi,
    private val developerPreferences: DeveloperPreferences,
    private val timeProvider: TimeProvider,
    @Dispatcher(UipDispatchers.IO)
    private val ioContext: CoroutineContext,
    @Dispatcher(UipDispatchers.Main)
    mainContext: CoroutineContext
) : ViewModel(CoroutineScope(mainContext + SupervisorJob())) {

    /**
     * Every change goes through update, which applies each change atomically to the current value,
     * so state changes from separate coroutines combine rather than overwrite each other.
     */
    private val _state = MutableStateFlow(TimelineSearchScreen.State.initial)
    val state = _state.asStateFlow()

    /**
     * There is no replay and one extra buffer slot, so tryEmit never suspends. A lagging collector
     * loses the oldest pending event to the newest one, and events emitted while nothing collects
     * are dropped.
     */
    private val _events = MutableSharedFlow<TimelineSearchScreen.Event>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val events = _events.asSharedFlow()

    /**
     * Eagerly started and seeded with the current account. Ids that getAccount cannot resolve are
     * skipped, so the value keeps the previous account. It can still be null from the start, which
     * every ?. lookup below allows for.
     */
    private val selectedAccount = accountManager.selectedAccountChangesFlow()
        .mapNotNull { accountManager.getAccount(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, accountManager.selectedAccount)

    /**
     * Used for section titles other than today and yesterday. Its wording follows the default
     * locale.
     */
    private val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
    /**
     * Builds the fast-scroll bubble label from the month name and the four-digit year. Month names
     * follow the default locale.
     */
    private val monthFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MMMM yyyy")
    /**
     * The in-flight suggestion fetch, kept so that a newer query or another keystroke can cancel
     * it before its result lands.
     */
    private var suggestionJob: Job? = null
    /**
     * The last params given to the data source. search compares against this value to skip
     * repeats, and filter changes build on it so any geo criteria are kept.
     */
    private var searchParams: TimelineSearchParams? = null

    /**
     * initializeSearch sets the maximum filter date and may start a search before the observers
     * attach. The text observer's first emission calls loadSuggestions, which returns early until
     * canSearchLocations is true.
     */
    init {
        initializeSearch()
        observeResults()
        observeSearchText()
    }

    /**
     * Both observers drop emissions while hasSearch is false, so nothing reaches the grid or the
     * loading state before the first search.
     */
    private fun observeResults() {
        timelineDataSource.pagedList.asFlow()
            .filter { _state.value.hasSearch }
            .onEach { updateGrid(it) }
            .launchIn(viewModelScope)

        // Maps the data source's loading state for the first page onto the screen's enum.
        // isRefreshing is never set here; it stays true only while a refresh is still Loading, and
        // any other state clears it.
        timelineDataSource.initialPageLoadingState
            .asFlow()
            .filter { _state.value.hasSearch }
            .onEach { loadingState ->
                _state.update { currentState ->
                    currentState.copy(
                        loadingState = when (loadingState) {
                            is LoadingState.LOADING -> TimelineSearchScreen.LoadingState.Loading
                            is LoadingState.DONE -> TimelineSearchScreen.LoadingState.Content
                            // EMPTY is compared as a value, while the other three cases are
                            // matched by type.
                            LoadingState.EMPTY -> TimelineSearchScreen.LoadingState.Empty
                            is LoadingState.Error -> TimelineSearchScreen.LoadingState.Error
                        },
                        isRefreshing = currentState.isRefreshing && loadingState is LoadingState.LOADING,
                    )
                }
                // An error shows both as the Error loading state and as a message event through
                // reportError.
                if (loadingState is LoadingState.Error) {
                    reportError(loadingState.exception)
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Reacts only to distinct text. Non-empty text waits 500 ms without further change, but
     * clearing the field has no wait, so history appears at once. Example: typing "ber" and then
     * "berl" within 500 ms fetches suggestions only once, for "berl".
     */
    private fun observeSearchText() {
        _state.map { it.searchText }
            .distinctUntilChanged()
            .debounce { if (it.isEmpty()) 0L else 500L }
            .onEach { loadSuggestions() }
            .launchIn(viewModelScope)
    }

    /**
     * The only entry point from the UI. Each action goes to one handler below.
     */
    fun onAction(action: TimelineSearchScreen.Action) {
        when (action) {
            TimelineSearchScreen.Action.OnBackClicked -> onBackClicked()
            is TimelineSearchScreen.Action.OnQueryChanged -> onQueryChanged(action.query)
            TimelineSearchScreen.Action.OnQuerySubmitted -> submitQuery()
            is TimelineSearchScreen.Action.OnSuggestionSelected -> selectSuggestion(action.suggestion.toSuggestion())
            is TimelineSearchScreen.Action.OnSuggestionDeleted -> deleteSuggestion(action.suggestion.toSuggestion())
            // Reruns the fetch for whatever text is current.
            TimelineSearchScreen.Action.OnRetrySuggestions -> loadSuggestions()
            TimelineSearchScreen.Action.OnToggleFilters -> _state.update { state ->
                state.copy(showFilters = !state.showFilters)
            }

            is TimelineSearchScreen.Action.OnPhotoFilterChanged -> onFilterChanged(action.timelineSearchFilterState)
            is TimelineSearchScreen.Action.OnScrollChanged -> timelineDataSource.onListScrolled(action.position, 1)
            TimelineSearchScreen.Action.OnRefresh -> refresh()
            TimelineSearchScreen.Action.OnRetry -> retry()
            // Screen view tracking runs on every resume and again after each selected suggestion.
            TimelineSearchScreen.Action.OnResume -> trackScreen()
            is TimelineSearchScreen.Action.OnItemClick -> openResource(action.resource)
            is TimelineSearchScreen.Action.OnSelectionChanged -> onSelectionChanged(action.selectedIds)
            is TimelineSearchScreen.Action.OnResourceAction -> performAction(action.operation)
        }
    }

    // region Search screen UI actions

    private fun onBackClicked() {
        // Back first clears an active selection, which logs a Deselect event per loaded item. Only
        // with nothing selected does it ask to navigate away.
        if (!_state.value.selectedItemIds.isEmpty()) {
            onSelectionChanged(emptySet())
        } else {
            _events.tryEmit(TimelineSearchScreen.Event.NavigateBack)
        }
    }

    /**
     * Ignores the current text echoed back. A real change cancels the pending suggestion fetch and
     * resets the status to Idle. The new fetch is started later by the debounced observer, not
     * here.
     */
    private fun onQueryChanged(query: String) {
        if (query != _state.value.searchText) {
            suggestionJob?.cancel()
            _state.update {
                it.copy(
                    searchText = query,
                    suggestionsStatus = TimelineSearchScreen.SuggestionsStatus.Idle
                )
            }
        }
    }

    /**
     * Empty text does nothing. The synthetic suggestion has count 0, and selectSuggestion maps
     * TEXT_SEARCH to a geoSearchByText search; keepInHistory decides whether it is stored.
     */
    private fun submitQuery() {
        // Searching by the submitted query is treated like a search by any manually typed term.
        val query = _state.value.searchText
        if (query.isNotEmpty()) {
            selectSuggestion(
                Suggestion(
                    name = query,
                    type = SuggestionType.TEXT_SEARCH,
                    count = 0
                )
            )
        }
    }

    /**
     * Without a selected account the call does nothing. Removal runs on ioContext, and only after
     * it succeeds are suggestions reloaded so that the list drops the entry.
     */
    private fun deleteSuggestion(suggestion: Suggestion) {
        val accountId = selectedAccount.value?.accountId ?: return
        viewModelScope.launch {
            runCatchingCancellable {
                runInterruptible(ioContext) {
                    historyProvider.getSuggestionHistoryFor(accountId).remove(suggestion)
                }
            }.onSuccess {
                loadSuggestions()
            }.onFailure { throwable ->
                reportError(throwable)
            }
        }
    }

    /**
     * Stores the normalised filter and restarts the search, merging its media type and date range
     * into the last params. Example: start 2000 ms and end 1000 ms clears the end, so the search
     * runs from 2000 ms with no upper bound.
     */
    private fun onFilterChanged(input: TimelineSearchFilterState) {
        // If end date is earlier than start date, clear it.
        var endDate = input.endDateMs
        if (endDate != null && input.startDateMs != null && endDate < input.startDateMs) {
            endDate = null
        }
        val searchFilterState = input.copy(endDateMs = endDate)
        // An unchanged filter causes neither a state update nor a new search.
        if (searchFilterState == _state.value.searchFilterState) {
            return
        }

        _state.update { it.copy(searchFilterState = searchFilterState) }

        // Before any search, the filters start from default params.
        val updatedParams = searchParams ?: TimelineSearchParams()
        // A null media type means no filter, so it maps to ALL.
        val type = when (searchFilterState.mediaType) {
            null -> SearchMediaType.ALL
            TimelineSearchFilterState.MediaType.PHOTO -> SearchMediaType.PHOTOS
            TimelineSearchFilterState.MediaType.VIDEO -> SearchMediaType.VIDEOS
        }
        search(
            updatedParams.copy(
                mType = type,
                fromDateMs = searchFilterState.startDateMs,
                toDateMs = searchFilterState.endDateMs
            )
        )
    }

    /**
     * After the first page has loaded, only the failed later pages are requested again. Otherwise
     * a full refresh reloads from the start.
     */
    private fun retry() {
        if (timelineDataSource.isInitialLoadDone) {
            timelineDataSource.retryLastFailedPages()
        } else {
            refresh()
        }
    }

    /**
     * Asks whether geo data has been extracted for the account. If it has, location suggestions
     * are enabled and the filters stay hidden. If not, the filters are shown and an unfiltered
     * search starts at once, because loadSuggestions will return early. A null account makes
     * checkNotNull throw inside runCatchingCancellable, and that is reported like any other
     * failure.
     */
    private fun initializeSearch() {
        viewModelScope.launch {
            runCatchingCancellable {
                userInfoRepository.isGeoDataExtracted(checkNotNull(selectedAccount.value?.accountId))
            }.onSuccess { canSearchLocation ->
                _state.update {
                    it.copy(
                        canSearchLocations = canSearchLocation,
                        showFilters = !canSearchLocation
                    )
                }

                if (!canSearchLocation) {
                    search(TimelineSearchParams())
                }
            }.onFailure { throwable ->
                reportError(throwable)
            }
        }

        // Sets the latest selectable filter date to the time given by timeProvider.
        _state.update {
            it.copy(
                searchFilterState = it.searchFilterState.copy(
                    maxDateMs = timeProvider.getCurrentTimeMillis()
                )
            )
        }
    }

    /**
     * Returns early while location search is off or no account is selected. Otherwise it cancels
     * any older fetch and shows Loading for non-empty text, or Idle for empty text, where history
     * is loaded. It then fetches in a new job tracked by suggestionJob.
     */
    @Suppress("ComplexMethod", "LongMethod", "TooGenericExceptionCaught")
    private fun loadSuggestions() {
        if (!_state.value.canSearchLocations) {
            return
        }

        val account = selectedAccount.value ?: return
        val query = _state.value.searchText
        suggestionJob?.cancel()
        _state.update {
            it.copy(
                suggestionsStatus = if (query.isEmpty()) {
                    TimelineSearchScreen.SuggestionsStatus.Idle
                } else {
                    TimelineSearchScreen.SuggestionsStatus.Loading
                }
            )
        }

        // A cancelled fetch rethrows and ends the job. ensureActive drops a result whose job was
        // cancelled after the fetch returned, and the text check drops a result once the user has
        // typed something else. Only results for the still-current text reach the state.
        suggestionJob = viewModelScope.launch {
            val result = runCatchingCancellable { fetchSuggestions(account, query) }
            ensureActive()
            if (_state.value.searchText != query) {
                return@launch
            }
            result.onSuccess { suggestions ->
                _state.update {
                    it.copy(
                        searchSuggestions = suggestions,
                        suggestionsStatus = TimelineSearchScreen.SuggestionsStatus.Idle
                    )
                }
            }.onFailure { throwable ->
                _state.update { it.copy(suggestionsStatus = TimelineSearchScreen.SuggestionsStatus.Error) }
                // A failure sets the Error status, so the UI can send OnRetrySuggestions, and is
                // also reported as a message.
                reportError(throwable)
            }
        }
    }

    // endregion

    // region Search results UI actions

    private fun onSelectionChanged(selectedIds: Set<String>) {
        // Works out which ids were added and removed since the last selection and logs one Select
        // or Deselect event for each loaded resource among them. Ids not in the loaded list are
        // stored but not tracked. Example: going from {a, b} to {b, c} logs Deselect for a and
        // Select for c.
        val previousSelected = _state.value.selectedItemIds
        if (previousSelected != selectedIds) {
            val addedId = selectedIds - previousSelected
            val removedId = previousSelected - selectedIds

            loadedResources().forEach {
                val actionType = when {
                    addedId.contains(it.resourceId) -> AnalyticsUserActionType.Select
                    removedId.contains(it.resourceId) -> AnalyticsUserActionType.Deselect
                    else -> return@forEach
                }

                track(
                    affectedFiles = cloudAnalyticsHelper.createAffectedFilesFromResourceLight(listOf(it)),
                    actionType = actionType,
                    path = cloudAnalyticsHelper.componentPathFor(it)
                )
            }

            // Stored as an immutable set, so later comparisons check content.
            _state.update { it.copy(selectedItemIds = selectedIds.toImmutableSet()) }
        }
    }

    /**
     * Refresh is skipped before the first search, while items are selected, and while a load is
     * already running. Pull-to-refresh therefore cannot stack reloads.
     */
    private fun refresh() {
        if (_state.value.hasSearch &&
            _state.value.selectedItemIds.isEmpty() &&
            _state.value.loadingState != TimelineSearchScreen.LoadingState.Loading
        ) {
            _state.update {
                it.copy(
                    loadingState = TimelineSearchScreen.LoadingState.Loading,
                    isRefreshing = true
                )
            }
            // Asks the data source to reload. The Loading state set above lasts until its loading
            // state flow emits again.
            timelineDataSource.invalidateSoft()
        }
    }

    /**
     * Identical params are ignored, so repeated filters or suggestions do not reload. Otherwise
     * the selection is cleared with Deselect tracking, and the grid and sections are emptied and
     * set to Loading before the data source gets the new params. ScrollToTop is emitted so the new
     * results start at the top.
     */
    private fun search(params: TimelineSearchParams) {
        if (searchParams == params) {
            return
        }

        searchParams = params
        onSelectionChanged(emptySet())
        _state.update {
            it.copy(
                hasSearch = true,
                photoGridItems = persistentListOf(),
                loadingState = TimelineSearchScreen.LoadingState.Loading,
                scrollSections = persistentListOf(),
            )
        }
        timelineDataSource.updateSearchParams(params)

        _events.tryEmit(TimelineSearchScreen.Event.ScrollToTop)
    }

    /**
     * Suggestions that map to no params, such as UNKNOWN, are ignored completely.
     */
    private fun selectSuggestion(suggestion: Suggestion) {
        val searchParams = suggestion.toTimelineSearchParams() ?: return

        // Puts the suggestion's display name in the search box and resets the filters to initial,
        // with the current time as maximum date and the media type taken from the params. Filters
        // are shown for ALL and for TEXT_SEARCH not taken from history, since && binds tighter
        // than ||.
        _state.update {
            it.copy(
                searchText = suggestion.displayName,
                showFilters = suggestion.type == SuggestionType.ALL ||
                    suggestion.type == SuggestionType.TEXT_SEARCH && !suggestion.fromHistory,
                searchFilterState = TimelineSearchFilterState.initial.copy(
                    maxDateMs = timeProvider.getCurrentTimeMillis(),
                    mediaType = when (searchParams.mType) {
                        SearchMediaType.PHOTOS -> TimelineSearchFilterState.MediaType.PHOTO
                        SearchMediaType.VIDEOS -> TimelineSearchFilterState.MediaType.VIDEO
                        SearchMediaType.ALL -> null
                    },
                )
            )
        }

        // search runs after the state update, so trackScreen sees hasSearch as true and the new
        // searchParams.
        search(searchParams)
        trackScreen()

        // accountId is read before the launch. A missing account then fails at checkNotNull inside
        // the coroutine and is reported, while the history write runs on ioContext.
        if (suggestion.keepInHistory()) {
            val accountId = selectedAccount.value?.accountId
            viewModelScope.launch {
                runCatchingCancellable {
                    runInterruptible(ioContext) {
                        historyProvider.getSuggestionHistoryFor(checkNotNull(accountId)).add(suggestion)
                    }
                }.onFailure { throwable ->
                    reportError(throwable)
                }
            }
        }
    }

    /**
     * Turns the paged list into grid items in one pass and records a fast-scroll section at each
     * Section's index. Null entries (not loaded yet) and Placeholders both become placeholders. A
     * year legend appears on the first section and wherever the year differs from the previous
     * section. Example: sections in years Y, Y and Y-1 get the legends Y, none and Y-1.
     */
    @Suppress("MagicNumber", "LongMethod", "NestedBlockDepth")
    internal fun updateGrid(photoList: List<TimelineItem?>) {
        val sections = mutableListOf<ListSection>()
        var lastYearSection: Int? = null
        val gridItems = photoList.mapIndexed { index, photoGridItem ->
            when (photoGridItem) {
                is TimelineItem.Placeholder, null -> PhotoGridItem.Placeholder
                is TimelineItem.Footer -> PhotoGridItem.Footer(photoGridItem.itemsCount)
                is TimelineItem.Section -> {
                    // Timestamps are read in the device time zone. The today and yesterday checks
                    // use the system clock, not timeProvider.
                    val localDate = Instant.ofEpochMilli(photoGridItem.timestamp)
                        .atZone(ZoneId.systemDefault())
                        .toLocalDate()
                    val dateTitle = when (localDate) {
                        LocalDate.now() -> StringValue.of(R.string.cloud_timeline_section_today)
                        LocalDate.now().minusDays(1) -> StringValue.of(R.string.cloud_timeline_section_yesterday)
                        else -> StringValue.of(dateFormatter.format(localDate))
                    }
                    val monthSection = StringValue.of(monthFormatter.format(localDate))

                    val yearSection = if (lastYearSection == null || (localDate.year != lastYearSection)) {
                        StringValue.of(localDate.year.toString())
                    } else {
                        null
                    }
                    sections.add(
                        ListSection(
                            title = dateTitle,
                            bubbleTitle = monthSection,
                            legendLabel = yearSection,
                            sectionIndex = index
                        )
                    )
                    lastYearSection = localDate.year
                    PhotoGridItem.Section(
                        title = dateTitle
                    )
                }
                is TimelineItem.Resource -> PhotoGridItem.Resource(
                    id = photoGridItem.resource.resourceId,
                    thumbnailUrl = ThumbnailUtils.buildThumbnailUrl(
                        ResourceLight.toResource(photoGridItem.resource),
                        THUMBNAIL_SIZE_PX
                    ),
                    isVideo = photoGridItem.resource.mimeType.startsWith("video/")
                )
            }
        }.toMutableList()

        // Append a footer with the total count when the list doesn't end with one yet.
        val itemsCount = timelineDataSource.mediaItemsCount.value ?: 0
        // A footer is added only when the data source's count lies from 31 up to one less than the
        // list size and the list does not already end in a Footer. Example: count 40 with 45
        // entries adds Footer(40), while count 30, or count 45 with 45 entries, adds none. A
        // missing count counts as 0, which never qualifies.
        if (itemsCount in 31 until photoList.size && photoList.lastOrNull() !is TimelineItem.Footer) {
            gridItems.add(PhotoGridItem.Footer(itemsCount))
        }

        // Grid items and sections are replaced in the same update, so a section index always
        // points into the grid list it was built with.
        _state.update {
            it.copy(
                photoGridItems = gridItems.toImmutableList(),
                scrollSections = sections.toImmutableList()
            )
        }
    }

    /**
     * Blocking work runs on ioContext through runInterruptible, so cancelling the suggestion job
     * interrupts the thread. An empty query returns stored history in the reverse of getAll order.
     * Otherwise the five geo lists from the REST client become typed suggestions, which the
     * cleaner merges or renames where they repeat and SuggestionsComparator then sorts for the
     * query.
     */
    private suspend fun fetchSuggestions(
        account: OnlineStorageAccount,
        query: String
    ) = runInterruptible(ioContext) {
        val suggestions = if (query.isEmpty()) {
            historyProvider.getSuggestionHistoryFor(account.accountId).getAll().reversed()
        } else {
            account.restFsClient.getGeoSearchSuggestions(query).let {
                val locationsSuggestions =
                    it.countryQuery.toSuggestions(SuggestionType.COUNTRY_NAME, GeoLocationType.COUNTRY) +
                        it.stateQuery.toSuggestions(SuggestionType.STATE_NAME, GeoLocationType.STATE) +
                        it.cityQuery.toSuggestions(SuggestionType.CITY_NAME, GeoLocationType.CITY) +
                        it.streetQuery.toSuggestions(SuggestionType.STREET_NAME, GeoLocationType.STREET) +
                        it.suburbQuery.toSuggestions(SuggestionType.SUBURB_NAME, GeoLocationType.SUBURB)
                suggestionsCleaner.mergeAndRenameDuplicates(locationsSuggestions)
                    .sortedWith(SuggestionsComparator(query))
            }
        }

        // Default suggestions are appended in both cases. UNKNOWN types are then dropped, and the
        // rest are turned into UI models.
        suggestionsExtension.appendDefaultSuggestions(suggestions)
            .filterNot { it.type == SuggestionType.UNKNOWN }
            .map { it.toTimelineSearchSuggestion() }
            .toImmutableList()
    }

    /**
     * Each location becomes a Suggestion with its name, count and address and a single GeoSearch
     * id at the given level. toTimelineSearchParams later turns these ids into a geoSearchByIds
     * search.
     */
    private fun List<OsmLocationAndCount>.toSuggestions(
        type: SuggestionType,
        locationType: GeoLocationType
    ) = map { locationAndCount ->
        Suggestion(
            name = locationAndCount.osmLocation.name,
            type = type,
            count = locationAndCount.count,
            osmAddress = locationAndCount.osmLocation.address,
            geoSearchByIds = listOf(
                GeoSearch(
                    type = locationType,
                    id = locationAndCount.osmLocation.id
                )
            )
        )
    }

    /**
     * The ALL variants only choose a media type, and TEXT_SEARCH searches geo data by the display
     * name. Location and mixed types search by their stored ids, and any other type returns null.
     */
    private fun Suggestion.toTimelineSearchParams(): TimelineSearchParams? {
        return when (type) {
            SuggestionType.ALL -> TimelineSearchParams()
            SuggestionType.ALL_PHOTOS -> TimelineSearchParams(mType = SearchMediaType.PHOTOS)
            SuggestionType.ALL_VIDEOS -> TimelineSearchParams(mType = SearchMediaType.VIDEOS)
            SuggestionType.TEXT_SEARCH -> TimelineSearchParams(geoSearchByText = displayName)
            SuggestionType.GEO_MIXED,
            SuggestionType.COUNTRY_NAME,
            SuggestionType.STATE_NAME,
            SuggestionType.CITY_NAME,
            SuggestionType.STREET_NAME,
            SuggestionType.SUBURB_NAME -> TimelineSearchParams(geoSearchByIds = geoSearchByIds)
            else -> null
        }
    }

    /**
     * Only Resource entries already present in the current paged list, or an empty list if there
     * is none. Selection tracking, opening and actions see just these.
     */
    private fun loadedResources(): List<ResourceLight> {
        return timelineDataSource.pagedList.value?.mapNotNull {
            (it as? TimelineItem.Resource)?.resource
        }.orEmpty()
    }

    /**
     * A click on an id no longer in the loaded list is ignored. The viewer gets all loaded
     * resources plus the clicked one, and cachedPreviewSize matches the grid's thumbnail size. The
     * developer preference picks which viewer event is sent.
     */
    private fun openResource(item: PhotoGridItem.Resource) {
        val resources = loadedResources()
        val light = resources.firstOrNull { it.resourceId == item.id } ?: return
        val resource = ResourceLight.toResource(light)

        track(
            affectedFiles = cloudAnalyticsHelper.createAffectedFilesFromResourceLight(listOf(light)),
            actionType = AnalyticsUserActionType.Open,
            path = cloudAnalyticsHelper.componentPathFor(light)
        )

        _events.tryEmit(
            if (developerPreferences.getUnifiedFilePreviewerEnabled()) {
                TimelineSearchScreen.Event.LaunchNewMediaViewer(
                    resources = resources,
                    selectedResource = resource,
                    fileOpenScreen = FileOpenScreen.TIMELINE,
                    cachedPreviewSize = THUMBNAIL_SIZE_PX
                )
            } else {
                TimelineSearchScreen.Event.LaunchMediaBrowser(
                    resources = resources,
                    selectedResource = resource,
                    fileOpenScreen = FileOpenScreen.TIMELINE,
                    cachedPreviewSize = THUMBNAIL_SIZE_PX
                )
            }
        )
    }

    /**
     * Takes the loaded resources whose ids are selected; selected ids that are not loaded are
     * dropped. With none left, the action is only logged as a warning. Otherwise one analytics
     * event with the action's component path is logged before the action runs, and the selection
     * is cleared afterwards.
     */
    private fun performAction(action: TimelineSearchScreen.ResourceAction) {
        val selected = loadedResources().filter {
            _state.value.selectedItemIds.contains(it.resourceId)
        }.map { ResourceLight.toResource(it) }

        if (selected.isEmpty()) {
            Timber.w("No selected resources for timeline search action %s", action)
            return
        }

        val (actionType, componentPath) = when (action) {
            TimelineSearchScreen.ResourceAction.Share -> Pair(
                AnalyticsUserActionType.Share,
                "more-options-menu.share"
            )
            TimelineSearchScreen.ResourceAction.Copy -> Pair(AnalyticsUserActionType.Copy, "more-options-menu.copy")
            TimelineSearchScreen.ResourceAction.Move -> Pair(AnalyticsUserActionType.Move, "toolbar.movetofolder-icon")
            TimelineSearchScreen.ResourceAction.Trash -> Pair(AnalyticsUserActionType.Delete, "toolbar.trash-icon")
            TimelineSearchScreen.ResourceAction.Download -> Pair(
                AnalyticsUserActionType.Download,
                "more-options-menu.download"
            )
            TimelineSearchScreen.ResourceAction.ShowInFolder -> Pair(
                AnalyticsUserActionType.Open,
                "more-options-menu.showinfolder"
            )
        }

        track(
            affectedFiles = cloudAnalyticsHelper.createAffectedFilesFromResource(selected),
            actionType = actionType,
            path = componentPath
        )

        when (action) {
            // Share and ShowInFolder act on the first selected resource only.
            TimelineSearchScreen.ResourceAction.Share -> shareResource(selected.first())
            TimelineSearchScreen.ResourceAction.Copy ->
                _events.tryEmit(TimelineSearchScreen.Event.OpenCopy(selected))
            TimelineSearchScreen.ResourceAction.Move ->
                _events.tryEmit(TimelineSearchScreen.Event.OpenMove(selected))
            TimelineSearchScreen.ResourceAction.Trash -> moveToTrash(selected)
            TimelineSearchScreen.ResourceAction.Download -> transferHelper.startDownload(selected)
            TimelineSearchScreen.ResourceAction.ShowInFolder ->
                _events.tryEmit(TimelineSearchScreen.Event.OpenFolder(selected.first()))
        }

        // Clearing the selection also logs a Deselect event for each resource that was selected.
        onSelectionChanged(emptySet())
    }

    /**
     * After trashing succeeds, refresh reloads the results. Its guards still apply, so it is
     * skipped if a load is already running.
     */
    private fun moveToTrash(resources: List<Resource>) {
        viewModelScope.launch {
            runCatchingCancellable {
                resourceRepository.moveToTrashWithIoContext(resources)
            }.onSuccess {
                refresh()
            }.onFailure { throwable ->
                reportError(throwable)
            }
        }
    }

    /**
     * The account check, the first value of the account's ShareV2Config and the OpenShare emission
     * all run inside runCatchingCancellable, so any failure there becomes a message.
     */
    private fun shareResource(resource: Resource) {
        viewModelScope.launch {
            runCatchingCancellable {
                val accountId = checkNotNull(selectedAccount.value?.accountId)
                val config = hostApi.remoteConfigsRepository
                    .getUserConfigFlow(accountId.value, ShareV2Config::class)
                    .first()
                _events.emit(TimelineSearchScreen.Event.OpenShare(resource, config.isShareV2Enabled))
            }.onFailure { throwable ->
                reportError(throwable)
            }
        }
    }

    /**
     * All item analytics on this screen are logged as the timeline tab in grid view.
     */
    private fun track(affectedFiles: List<AnalyticsAffectedFile>, actionType: AnalyticsUserActionType, path: String) {
        cloudAnalyticsHelper.logItemTapUserAction(
            affectedFiles = affectedFiles,
            tabType = SmartDriveScreen.State.Tab.TimelineTab,
            fileViewMode = FileViewMode.GRID,
            userActionType = actionType,
            componentPath = path,
        )
    }

    /**
     * Picks the screen view event for the current case: no search yet, a search with neither text
     * nor geo ids (all photos or videos, with or without filters), or a geo search.
     */
    private fun trackScreen() {
        if (!_state.value.hasSearch) {
            analyticsHelper.logSearchScreenViewEvent()
        } else if (searchParams?.geoSearchByText == null && searchParams?.geoSearchByIds == null) {
            analyticsHelper.logSearchAllPhotosVideosScreenViewEvent()
        } else {
            analyticsHelper.logSearchGeoScreenViewEvent()
        }
    }

    /**
     * Records a handled crash and then shows a message chosen by error type. Throwables other than
     * SmartDriveException use UNKNOWN.
     */
    private fun reportError(error: Throwable) {
        CrashInfo.submitHandledCrash(error)
        val errorType = (error as? SmartDriveException)?.type ?: ErrorType.UNKNOWN
        _events.tryEmit(
            TimelineSearchScreen.Event.ShowMessage(StringValue.of(ErrorMessageHelper.getErrorMessage(errorType)))
        )
    }

    /**
     * Passes the clear on to the data source when the ViewModel is cleared.
     */
    override fun onCleared() {
        timelineDataSource.onCleared()
    }

    // endregion

    private companion object {
        /**
         * Pixel size for grid thumbnail URLs, also passed to the viewers as the cached preview
         * size.
         */
        const val THUMBNAIL_SIZE_PX = 360
    }
}

// Like runCatching, but lets coroutine cancellation propagate; timeouts are still captured as failures.
private inline fun <T> runCatchingCancellable(block: () -> T): Result<T> =
    try {
        Result.success(block())
    } catch (e: TimeoutCancellationException) {
        // TimeoutCancellationException is a subclass of CancellationException, so it has to be
        // caught first. A withTimeout expiry then becomes an ordinary failure instead of
        // cancelling the caller.
        Result.failure(e)
    } catch (e: CancellationException) {
        // Rethrowing means a cancelled job, such as a replaced suggestionJob, ends quietly and
        // reports no error.
        throw e
    } catch (e: Throwable) {
        // Catching Throwable turns Errors into failure results as well as Exceptions.
        Result.failure(e)
    }
