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

/**
 * Holds the contract for the timeline search screen: the State to render, the Actions the screen
 * sends in, and the one-shot Events sent back out.
 */
object TimelineSearchScreen {

    /**
     * One immutable snapshot of the screen; every change produces a new copy, which is why the
     * collections use immutable types.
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
             * Empty starting state: no query, no results, nothing selected, filters hidden, and
             * both loading flags Idle so no progress or error shows before the first search.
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

    sealed interface Action {
        data class OnQueryChanged(val query: String) : Action
        data object OnQuerySubmitted : Action
        data class OnSuggestionSelected(val suggestion: TimelineSearchSuggestion) : Action
        data class OnSuggestionDeleted(val suggestion: TimelineSearchSuggestion) : Action
        data class OnPhotoFilterChanged(val timelineSearchFilterState: TimelineSearchFilterState) : Action

        data object OnToggleFilters : Action
        data class OnItemClick(val resource: PhotoGridItem.Resource) : Action
        data object OnRefresh : Action
        data object OnRetrySuggestions : Action
        data object OnRetry : Action
        data object OnBackClicked : Action
        data object OnResume : Action

        /**
         * Carries the complete set of selected ids rather than a single change, so a receiver can
         * replace selectedItemIds outright instead of merging.
         */
        data class OnSelectionChanged(val selectedIds: Set<String>) : Action
        data class OnResourceAction(val operation: ResourceAction) : Action
        data class OnScrollChanged(val position: Int) : Action
    }

    /**
     * Events are one-time effects such as navigation, messages and scrolling, kept out of State so
     * they do not repeat when the state is redrawn.
     */
    sealed interface Event {
        data object ScrollToTop : Event
        data class ShowMessage(val message: StringValue) : Event
        data object NavigateBack : Event
        data class OpenShare(val resource: Resource, val isShareV2Enabled: Boolean) : Event
        data class OpenCopy(val resources: List<Resource>) : Event
        data class OpenMove(val resources: List<Resource>) : Event
        /**
         * Carries the same fields as LaunchNewMediaViewer; which of the two is sent decides the
         * viewer that opens.
         */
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
     * Empty and Error are separate states, so a search with no matches can be told apart from one
     * that failed.
     */
    enum class LoadingState {
        Idle,
        Loading,
        Content,
        Empty,
        Error,
    }

    /**
     * Tracked apart from loadingState so suggestions can load or fail without changing how the
     * result grid is shown.
     */
    enum class SuggestionsStatus {
        Idle,
        Loading,
        Error,
    }

    enum class ResourceAction {
        Share,
        Copy,
        Move,
        Trash,
        Download,
        ShowInFolder,
    }
}
