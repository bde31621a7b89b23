/*
 * Defines the timeline search screen's contract and the Compose UI that draws it. The contract is
 * a State snapshot, the Actions the UI sends and the one-off Events it receives.
 * TimelineSearchScreen(model) collects the view model's state with lifecycle awareness, forwards
 * ON_RESUME as an action, and passes events to a collector that has the grid and the snackbar
 * host. TimelineSearchContent draws a given State without holding screen data of its own and
 * reports every user input through onAction. The body switches between a suggestion list and a
 * results grid with pull-to-refresh. The top bar switches between a search field, a fixed title
 * and a selection count. The selected ids in State are mirrored into the grid's selection state,
 * and grid changes are reported back.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.search.compose.screen

import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.onlinestorage.core.ui.fastscroll.ListSection
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceBasic
import com.meltarix.portal.android.onlinestorage.search.timeline.compose.grid.PhotoGridItem
import com.meltarix.portal.apps.android.core.analytics.model.FileOpenScreen
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meltarix.portal.android.designsystem.component.appbar.NovaTopAppBar
import com.meltarix.portal.android.designsystem.component.button.NovaButton
import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.component.indicator.NovaLoadingIndicator
import com.meltarix.portal.android.designsystem.component.input.NovaOutlinedTextField
import com.meltarix.portal.android.designsystem.component.menu.NovaDropdownMenu
import com.meltarix.portal.android.designsystem.component.menu.NovaDropdownMenuItem
import com.meltarix.portal.android.designsystem.component.snackbar.NovaSnackbarHost
import com.meltarix.portal.android.designsystem.compound.button.NovaTooltipIconButton
import com.meltarix.portal.android.designsystem.foundation.layout.NovaScaffold
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.ArrowLeft
import com.meltarix.portal.android.designsystem.icon.outlined.Close
import com.meltarix.portal.android.designsystem.icon.outlined.Copy
import com.meltarix.portal.android.designsystem.icon.outlined.Delete
import com.meltarix.portal.android.designsystem.icon.outlined.DotsVertical
import com.meltarix.portal.android.designsystem.icon.outlined.Download
import com.meltarix.portal.android.designsystem.icon.outlined.Filter
import com.meltarix.portal.android.designsystem.icon.outlined.Folder
import com.meltarix.portal.android.designsystem.icon.outlined.FolderArrow
import com.meltarix.portal.android.designsystem.icon.outlined.Share
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.designsystem.util.composeOrNull
import com.meltarix.portal.android.onlinestorage.compose.ProvideCloudImageLoader
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.search.timeline.compose.grid.PhotoGrid
import com.meltarix.portal.android.onlinestorage.search.timeline.compose.grid.PhotoGridState
import com.meltarix.portal.android.onlinestorage.search.timeline.compose.grid.rememberPhotoGridState
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Groups the screen's state, action, event and enum types under one name, next to the composable
 * function of the same name.
 */
object TimelineSearchScreen {

    /**
     * Immutable snapshot that the UI reads. In this file, canSearchLocations decides whether the
     * search field and suggestions can appear. hasSearch gates pull-to-refresh and the
     * empty-results message. A non-empty selectedItemIds switches the top bar to selection mode.
     */
    data class State(
        val searchText: String,
        val canSearchLocations: Boolean,
        val hasSearch: Boolean,
        val showFilters: Boolean,
        val photoGridItems: ImmutableList<PhotoGridItem>,
        val searchFilterState: TimelineSearchFilterState,
        val searchSuggestions: ImmutableList<TimelineSearchSuggestion>,
        val suggestionsStatus: SuggestionsStatus,
        val loadingState: LoadingState,
        val isRefreshing: Boolean,
        val scrollSections: ImmutableList<ListSection>,
        val selectedItemIds: ImmutableSet<String>,
    ) {
        companion object {
            /**
             * Starting point: the search field is available, nothing is searched or loaded,
             * filters are hidden and nothing is selected.
             */
            val initial = State(
                searchText = "",
                canSearchLocations = true,
                hasSearch = false,
                showFilters = false,
                photoGridItems = persistentListOf(),
                searchFilterState = TimelineSearchFilterState.initial,
                searchSuggestions = persistentListOf(),
                suggestionsStatus = SuggestionsStatus.Idle,
                loadingState = LoadingState.Idle,
                isRefreshing = false,
                scrollSections = persistentListOf(),
                selectedItemIds = persistentSetOf(),
            )
        }
    }

    /**
     * Every user input the UI reports. The UI here only sends actions and never changes State
     * itself.
     */
    sealed interface Action {
        data class OnQueryChanged(val query: String) : Action
        data object OnQuerySubmitted : Action
        data class OnSuggestionSelected(val suggestion: TimelineSearchSuggestion) : Action
        data class OnSuggestionDeleted(val suggestion: TimelineSearchSuggestion) : Action
        data class OnPhotoFilterChanged(val timelineSearchFilterState: TimelineSearchFilterState) : Action

        data object OnToggleFilters : Action
        /**
         * Carries the clicked grid resource from PhotoGrid's onResourceClick.
         */
        data class OnItemClick(val resource: PhotoGridItem.Resource) : Action
        data object OnRefresh : Action
        data object OnRetrySuggestions : Action
        data object OnRetry : Action
        data object OnBackClicked : Action
        data object OnResume : Action

        /**
         * Carries the whole selected set, not a change. The UI sends an empty set to clear the
         * selection.
         */
        data class OnSelectionChanged(val selectedIds: Set<String>) : Action
        data class OnResourceAction(val operation: ResourceAction) : Action
        /**
         * Carries the position value that PhotoGrid reports through onScrollChanged.
         */
        data class OnScrollChanged(val position: Int) : Action
    }

    /**
     * One-off commands from the view model, read from a SharedFlow by TimelineSearchEventCollector
     * while the screen is composed.
     */
    sealed interface Event {
        data object ScrollToTop : Event
        data class ShowMessage(val message: StringValue) : Event
        data object NavigateBack : Event
        data class OpenShare(val resource: Resource, val isShareV2Enabled: Boolean) : Event
        data class OpenCopy(val resources: List<Resource>) : Event
        data class OpenMove(val resources: List<Resource>) : Event
        data class LaunchMediaBrowser(
            val resources: List<ResourceBasic>,
            val selectedResource: Resource,
            val fileOpenScreen: FileOpenScreen,
            val cachedPreviewSize: Int,
        ) : Event

        data class OpenFolder(val resource: Resource) : Event
        data class LaunchNewMediaViewer(
            val resources: List<ResourceBasic>,
            val selectedResource: Resource,
            val fileOpenScreen: FileOpenScreen,
            val cachedPreviewSize: Int,
        ) : Event
    }

    /**
     * TimelineSearchResults shows a spinner for Loading, a retry banner for Error, and the
     * no-results text for Empty or Content once a search exists. Idle shows nothing. Any grid
     * items take precedence over all of these.
     */
    enum class LoadingState {
        Idle,
        Loading,
        Content,
        Empty,
        Error,
    }

    /**
     * Passed unchanged to TimelineSearchSuggestions along with the list and a retry callback.
     */
    enum class SuggestionsStatus {
        Idle,
        Loading,
        Error,
    }

    /**
     * Trash and Move have their own top-bar buttons in selection mode. The rest appear in the
     * overflow menu, which offers Share and ShowInFolder only for a single selection.
     */
    enum class ResourceAction {
        Share,
        Copy,
        Move,
        Trash,
        Download,
        ShowInFolder,
    }
}

/**
 * Connects the view model to the stateless content. State is collected only while the lifecycle is
 * at least started, and each resume sends OnResume.
 */
@Composable
fun TimelineSearchScreen(model: TimelineSearchViewModel, modifier: Modifier = Modifier) {
    val state by model.state.collectAsStateWithLifecycle()
    // Created once here and passed to both the events effect and the scaffold, so messages from
    // events appear in the visible snackbar host.
    val snackbarHostState = remember { SnackbarHostState() }
    val photoGridState = rememberPhotoGridState()

    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        model.onAction(TimelineSearchScreen.Action.OnResume)
    }

    // The collector gets the grid's LazyGridState and the shared snackbar host, so it can act on
    // the same grid and host that are on screen.
    TimelineSearchEventsEffect(
        flow = model.events,
        gridState = photoGridState.gridState,
        snackbarHostState = snackbarHostState,
    )

    TimelineSearchContent(
        state = state,
        onAction = model::onAction,
        snackbarHostState = snackbarHostState,
        modifier = modifier,
        gridState = photoGridState,
    )
}

/**
 * Draws State and sends every input through onAction. It holds only UI-local state: the focus
 * requester, whether the search field is focused, and the grid state, which defaults to a
 * remembered one.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TimelineSearchContent(
    state: TimelineSearchScreen.State,
    onAction: (TimelineSearchScreen.Action) -> Unit,
    snackbarHostState: SnackbarHostState,
    modifier: Modifier = Modifier,
    gridState: PhotoGridState = rememberPhotoGridState(),
) {
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    var searchBarFocused by remember { mutableStateOf(false) }
    val hasSelectedItems = state.selectedItemIds.isNotEmpty()
    // For example, with search allowed and a search already run, the results show while the field
    // is unfocused, and focusing the field brings the suggestions back. With canSearchLocations
    // false, the results always show.
    val shouldShowSearchBar = state.canSearchLocations && (searchBarFocused || !state.hasSearch)

    // Clearing focus also sets searchBarFocused to false, so after a search exists this switches
    // the body from suggestions to results.
    val clearSearchFocusAndKeyboard: () -> Unit = {
        focusManager.clearFocus()
        keyboardController?.hide()
    }

    // The keyboard and focus are dropped before the action is sent, so the keyboard does not stay
    // open during back navigation.
    val onBackClick: () -> Unit = {
        clearSearchFocusAndKeyboard()
        onAction(TimelineSearchScreen.Action.OnBackClicked)
    }

    // Active only while items are selected. Back then clears the selection instead of reaching the
    // OnBackClicked path.
    BackHandler(enabled = hasSelectedItems) {
        onAction(TimelineSearchScreen.Action.OnSelectionChanged(emptySet()))
    }

    // The key is a remembered requester, so this runs once per entry into composition. It focuses
    // the field only if search is allowed and no search exists yet at that moment.
    LaunchedEffect(focusRequester) {
        if (state.canSearchLocations && !state.hasSearch) {
            focusRequester.requestFocus()
        }
    }

    // Runs again whenever search availability changes, and drops focus and the keyboard once
    // search is disabled.
    LaunchedEffect(state.canSearchLocations) {
        if (!state.canSearchLocations) {
            clearSearchFocusAndKeyboard()
        }
    }

    // Keep the grid's selection in sync with the state and report selection changes made in the grid
    val selectionIds = state.selectedItemIds
    // Pushes the state's selection into the grid each time the set changes.
    LaunchedEffect(selectionIds) {
        gridState.selectionState.selectedIds = selectionIds
    }

    // Watches the grid's selection, including values pushed in from State just above, and passes
    // each change to emitSelectionChanged together with onAction. The flow lives in this effect's
    // scope and ends when the content leaves composition.
    LaunchedEffect(gridState) {
        snapshotFlow { gridState.selectionState.selectedIds }
            .onEach { emitSelectionChanged(onAction, it) }
            .launchIn(this)
    }

    NovaTheme {
        ProvideCloudImageLoader {
            NovaScaffold(
                modifier = modifier,
                topBar = {
                    Column {
                        // The modifier reaches only the search-field branch of the title, so the
                        // focus requester and focus tracking are attached only while that field is
                        // composed.
                        SearchTopAppBar(
                            state = state,
                            onAction = onAction,
                            onNavigateBack = onBackClick,
                            onClearFocus = clearSearchFocusAndKeyboard,
                            modifier = Modifier
                                .focusRequester(focusRequester)
                                .onFocusChanged { searchBarFocused = it.isFocused },
                        )

                        // Filters animate in and out with showFilters, and their changes go
                        // straight to OnPhotoFilterChanged.
                        AnimatedVisibility(
                            visible = state.showFilters,
                            modifier = Modifier.fillMaxWidth(),
                        ) {
                            // Focus and the keyboard are dropped before the filter change is
                            // reported.
                            TimelineSearchFilters(
                                state = state.searchFilterState,
                                onStateChange = {
                                    clearSearchFocusAndKeyboard()
                                    onAction(TimelineSearchScreen.Action.OnPhotoFilterChanged(it))
                                },
                            )
                        }
                    }
                },
                snackbarHost = { NovaSnackbarHost(state = snackbarHostState) },
            ) { innerPadding ->

                if (shouldShowSearchBar) {
                    // Selecting a suggestion sends the action and then drops focus, which switches
                    // the body to results once a search exists. Deleting a suggestion leaves focus
                    // alone.
                    TimelineSearchSuggestions(
                        list = state.searchSuggestions,
                        status = state.suggestionsStatus,
                        onRetry = { onAction(TimelineSearchScreen.Action.OnRetrySuggestions) },
                        onClick = {
                            onAction(TimelineSearchScreen.Action.OnSuggestionSelected(it))
                            clearSearchFocusAndKeyboard()
                        },
                        onDelete = {
                            onAction(TimelineSearchScreen.Action.OnSuggestionDeleted(it))
                        },
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(innerPadding)
                            .consumeWindowInsets(innerPadding),
                    )
                } else {
                    // The results area receives the grid state, so selection and scroll survive
                    // switching back from the suggestions.
                    TimelineSearchResults(
                        state = state,
                        gridState = gridState,
                        hasSelection = hasSelectedItems,
                        onAction = onAction,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(innerPadding)
                            .consumeWindowInsets(innerPadding),
                    )
                }
            }
        }
    }
}

/**
 * Shows the results grid inside pull-to-refresh. When no items exist, it shows a view chosen from
 * loadingState.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TimelineSearchResults(
    state: TimelineSearchScreen.State,
    gridState: PhotoGridState,
    hasSelection: Boolean,
    onAction: (TimelineSearchScreen.Action) -> Unit,
    modifier: Modifier = Modifier,
) {
    val isRefreshing = state.isRefreshing
    val pullToRefreshState = rememberPullToRefreshState()
    val hasResults = state.photoGridItems.isNotEmpty()

    Column(modifier = modifier.fillMaxSize()) {
        // Takes the remaining column height. Pull-to-refresh is enabled only after a search has
        // run and while nothing is selected.
        PullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = { onAction(TimelineSearchScreen.Action.OnRefresh) },
            modifier = Modifier.weight(1f).fillMaxWidth(),
            enabled = state.hasSearch && !hasSelection,
            state = pullToRefreshState,
            indicator = {
                PullToRefreshDefaults.Indicator(
                    state = pullToRefreshState,
                    isRefreshing = isRefreshing,
                    modifier = Modifier.align(Alignment.TopCenter),
                    containerColor = NovaTheme.colorScheme.surfaceContainerLowest,
                    color = NovaTheme.colorScheme.primary,
                )
            },
        ) {
            // The first matching branch wins, so items already loaded stay visible while
            // loadingState is Loading or Error. With no items and Idle, or with Empty or Content
            // before any search, nothing is drawn.
            when {
                hasResults -> PhotoGrid(
                    items = state.photoGridItems,
                    state = gridState,
                    sections = state.scrollSections,
                    columns = timelineSearchColumnCount(),
                    onResourceClick = { onAction(TimelineSearchScreen.Action.OnItemClick(it)) },
                    onScrollChanged = { onAction(TimelineSearchScreen.Action.OnScrollChanged(it)) },
                    modifier = Modifier.matchParentSize(),
                )

                state.loadingState == TimelineSearchScreen.LoadingState.Loading -> {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center,
                    ) {
                        NovaLoadingIndicator()
                    }
                }

                state.loadingState == TimelineSearchScreen.LoadingState.Error -> {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center,
                    ) {
                        RetryBanner(
                            onRetry = { onAction(TimelineSearchScreen.Action.OnRetry) },
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }
                }

                (state.loadingState == TimelineSearchScreen.LoadingState.Empty ||
                    state.loadingState == TimelineSearchScreen.LoadingState.Content) && state.hasSearch ->
                    EmptyResultsContent(modifier = Modifier.fillMaxSize())
            }
        }
    }
}

/**
 * Keyed only on the flow, so the activity, resources, scope and grid captured at launch are kept
 * until the flow instance changes.
 */
@Composable
private fun TimelineSearchEventsEffect(
    flow: SharedFlow<TimelineSearchScreen.Event>,
    gridState: LazyGridState,
    snackbarHostState: SnackbarHostState,
) {
    val activity = LocalActivity.current
    val resources = LocalResources.current
    val scope = rememberCoroutineScope()
    LaunchedEffect(flow) {
        flow.collect(
            TimelineSearchEventCollector(
                activity = activity,
                gridState = gridState,
                scope = scope,
                snackbarHostState = snackbarHostState,
                resources = resources,
            ),
        )
    }
}

/**
 * An error text with a retry button, stacked and centred. Its only input is the retry callback.
 */
@Composable
private fun RetryBanner(
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(
            horizontal = NovaTheme.spacing.m,
            vertical = NovaTheme.spacing.xs,
        ),
        verticalArrangement = Arrangement.spacedBy(NovaTheme.spacing.s),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.cloud_content_load_failure),
            style = NovaTheme.typography.bodyMedium,
            color = NovaTheme.colorScheme.error,
        )
        NovaButton(onClick = onRetry) {
            Text(text = stringResource(R.string.appstore_retry_loading))
        }
    }
}

/**
 * Title priority: the selection count when anything is selected, then the fixed photos title when
 * search is disabled, otherwise the search field. For example, three selected items show the
 * plural text with the count 3.
 */
@Composable
private fun SearchTopAppBar(
    state: TimelineSearchScreen.State,
    onAction: (TimelineSearchScreen.Action) -> Unit,
    onNavigateBack: () -> Unit,
    onClearFocus: () -> Unit,
    modifier: Modifier,
) {
    val selectedCount = state.selectedItemIds.size
    NovaTopAppBar(
        title = {
            when {
                selectedCount > 0 -> Text(
                    text = pluralStringResource(
                        id = R.plurals.cloud_action_mode_selected,
                        count = selectedCount,
                        selectedCount,
                    ),
                    style = NovaTheme.typography.titleLarge,
                    color = NovaTheme.colorScheme.onSurface,
                )
                state.canSearchLocations.not() -> Text(
                    text = stringResource(R.string.cloud_drawer_menu_photos),
                    style = NovaTheme.typography.titleLarge,
                    color = NovaTheme.colorScheme.onSurface,
                )
                else -> SearchInputField(
                    text = state.searchText,
                    onQueryChanged = { onAction(TimelineSearchScreen.Action.OnQueryChanged(it)) },
                    onSearch = {
                        onAction(TimelineSearchScreen.Action.OnQuerySubmitted)
                        onClearFocus()
                    },
                    modifier = modifier,
                )
            }
        },
        navigationIcon = {
            NovaTooltipIconButton(
                imageVector = NovaIcons.Outlined.ArrowLeft,
                contentDescription = stringResource(R.string.cloud_navigate_back),
                onClick = onNavigateBack,
            )
        },
        actions = {
            SearchActions(
                selectedCount = selectedCount,
                onAction = onAction,
                onFilterClick = {
                    onClearFocus()
                    onAction(TimelineSearchScreen.Action.OnToggleFilters)
                },
            )
        },
    )
}

/**
 * The clear button appears only when text is not empty. It sends "" through onQueryChanged, the
 * same path as typing. The keyboard's Search key calls onSearch.
 */
@Composable
private fun SearchInputField(
    text: String,
    onQueryChanged: (String) -> Unit,
    onSearch: () -> Unit,
    modifier: Modifier = Modifier,
) {
    NovaOutlinedTextField(
        value = text,
        onValueChange = onQueryChanged,
        modifier = modifier.fillMaxWidth(),
        label = { Text(text = "Search locations") },
        placeholder = { Text(text = "Search locations") },
        trailingIcon = composeOrNull(text.isNotEmpty()) {
            NovaTooltipIconButton(
                onClick = { onQueryChanged("") },
                imageVector = NovaIcons.Outlined.Close,
                contentDescription = stringResource(R.string.cloud_timeline_search_clear),
            )
        },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(
            onSearch = { onSearch() },
        ),
        singleLine = true,
    )
}

/**
 * Centred, padded no-results text filling the given space.
 */
@Composable
private fun EmptyResultsContent(
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.padding(NovaTheme.spacing.l),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = stringResource(R.string.cloud_search_no_results),
            style = NovaTheme.typography.bodyLarge,
            color = NovaTheme.colorScheme.onSurfaceVariant,
        )
    }
}

/**
 * The remember is keyed on selectedCount, so any change in selection size closes the overflow
 * menu. With nothing selected, only the filter button shows.
 */
@Suppress("LongMethod")
@Composable
private fun SearchActions(
    selectedCount: Int,
    onAction: (TimelineSearchScreen.Action) -> Unit,
    onFilterClick: () -> Unit,
) {
    var showMenu by remember(selectedCount) { mutableStateOf(false) }
    if (selectedCount == 0) {
        NovaTooltipIconButton(
            imageVector = NovaIcons.Outlined.Filter,
            contentDescription = stringResource(R.string.cloud_menu_filter),
            onClick = onFilterClick,
        )
    } else {
        NovaTooltipIconButton(
            imageVector = NovaIcons.Outlined.Delete,
            contentDescription = stringResource(R.string.cloud_button_delete),
            onClick = { onAction(TimelineSearchScreen.Action.OnResourceAction(TimelineSearchScreen.ResourceAction.Trash)) },
        )

        NovaTooltipIconButton(
            imageVector = NovaIcons.Outlined.FolderArrow,
            contentDescription = stringResource(R.string.cloud_button_move),
            onClick = { onAction(TimelineSearchScreen.Action.OnResourceAction(TimelineSearchScreen.ResourceAction.Move)) },
        )

        Box(contentAlignment = Alignment.TopStart) {
            NovaTooltipIconButton(
                imageVector = NovaIcons.Outlined.DotsVertical,
                contentDescription = stringResource(R.string.cloud_file_list_more_description),
                onClick = { showMenu = true },
            )

            NovaDropdownMenu(
                expanded = showMenu,
                onDismissRequest = { showMenu = false },
            ) {
                // Each menu entry closes the menu before sending its ResourceAction.
                resourceActionMenuEntries(selectedCount == 1).forEach { entry ->
                    NovaDropdownMenuItem(
                        text = { Text(text = stringResource(entry.labelRes), style = NovaTheme.typography.labelLarge) },
                        onClick = {
                            showMenu = false
                            onAction(TimelineSearchScreen.Action.OnResourceAction(entry.action))
                        },
                        leadingIcon = { NovaIcon(vector = entry.icon, contentDescription = null) },
                    )
                }
            }
        }
    }
}

/**
 * A single selection gives Share, ShowInFolder, Download and Copy in that order. A larger
 * selection gives only Download and Copy.
 */
private fun resourceActionMenuEntries(isSingleSelection: Boolean): ImmutableList<ResourceActionMenuEntry> {
    val entries = buildList {
        if (isSingleSelection) {
            add(
                ResourceActionMenuEntry(
                    action = TimelineSearchScreen.ResourceAction.Share,
                    labelRes = R.string.cloud_menu_create_share,
                    icon = NovaIcons.Outlined.Share,
                ),
            )
            add(
                ResourceActionMenuEntry(
                    action = TimelineSearchScreen.ResourceAction.ShowInFolder,
                    labelRes = R.string.cloud_menu_show_in_folder,
                    icon = NovaIcons.Outlined.Folder,
                ),
            )
        }
        add(
            ResourceActionMenuEntry(
                action = TimelineSearchScreen.ResourceAction.Download,
                labelRes = R.string.cloud_button_download,
                icon = NovaIcons.Outlined.Download,
            ),
        )
        add(
            ResourceActionMenuEntry(
                action = TimelineSearchScreen.ResourceAction.Copy,
                labelRes = R.string.cloud_button_copy,
                icon = NovaIcons.Outlined.Copy,
            ),
        )
    }
    return entries.toImmutableList()
}

/**
 * Picks grid columns from the window width breakpoints, widest first. For example, a width of 700
 * meets MediumBreakpoint but not WideBreakpoint, so the grid gets 6 columns.
 */
@Composable
private fun timelineSearchColumnCount(): Int {
    val adaptiveInfo = currentWindowAdaptiveInfo()
    val windowSizeClass = adaptiveInfo.windowSizeClass
    return when {
        windowSizeClass.isWidthAtLeastBreakpoint(WideBreakpoint) -> WideColumnCount
        windowSizeClass.isWidthAtLeastBreakpoint(MediumBreakpoint) -> MediumColumnCount
        else -> CompactColumnCount
    }
}

private const val MediumBreakpoint = 600
private const val WideBreakpoint = 1200
private const val CompactColumnCount = 3
private const val MediumColumnCount = 6
private const val WideColumnCount = 12

/**
 * Preview with search disabled, a search present and an Empty result, so it shows the fixed title
 * and the no-results text.
 */
@Preview
@Composable
private fun TimelineSearchContentPreview() {
    val state = TimelineSearchScreen.State.initial.copy(
        canSearchLocations = false,
        hasSearch = true,
        loadingState = TimelineSearchScreen.LoadingState.Empty,
    )

    TimelineSearchContent(
        state = state,
        onAction = {},
        snackbarHostState = remember { SnackbarHostState() },
    )
}
