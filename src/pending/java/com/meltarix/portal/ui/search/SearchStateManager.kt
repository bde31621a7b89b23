/*
 * Holds the search screen's current mode in a StateFlow and controls which modes it may move
 * between. initializeScreenMode picks the starting mode: a saved mode first, then Orders, then
 * AI-capable Search when the account and feature flag allow, else NormalSearchOnly.
 * toggleSearchMode flips Search between normal and AI and hands the new mode to a save callback,
 * while updateAISearchData fills in AI results. Both later calls throw unless the screen is in the
 * mode they need.
 */
package com.meltarix.portal.ui.search

import com.meltarix.portal.android.mail.featuretoggle.features.aisearch.AISearchFeatureFlagsManager
import com.meltarix.portal.model.AISearchState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

const val SAVED_SEARCH_STATE_KEY = "SearchMailActivity.searchState"

class SearchStateManager(
    private val aiSearchFeatureFlagsManager: AISearchFeatureFlagsManager,
) {

    /**
     * Starts as Search with its default mode, so the flow has a value before initializeScreenMode
     * runs.
     */
    private val _screenMode = MutableStateFlow<SearchMailScreenMode>(SearchMailScreenMode.Search())
    internal val screenMode = _screenMode.asStateFlow()

    internal fun initializeScreenMode(isOrders: Boolean, accountId: Long, savedState: SearchMailScreenMode? = null) {
        when {
            savedState != null -> _screenMode.update { savedState }
            isOrders -> _screenMode.update { SearchMailScreenMode.Orders }
            // -100 is the id of the combined (all accounts) view, which has no AI search
            accountId != -100L && aiSearchFeatureFlagsManager.isAISearchFeatureEnabled() ->
                _screenMode.update { SearchMailScreenMode.Search() }

            else -> _screenMode.update { SearchMailScreenMode.NormalSearchOnly }
        }
    }

    internal fun toggleSearchMode(saveStateFunction: (SearchMailScreenMode) -> Unit) {
        _screenMode.update { current ->
            when (current) {
                SearchMailScreenMode.NormalSearchOnly, SearchMailScreenMode.Orders ->
                    throw IllegalStateException(
                        "Search mode can only be toggled while the screen is in SearchMailScreenMode.Search"
                    )

                is SearchMailScreenMode.Search -> {
                    // Normal becomes a fresh AI() with its default values, so earlier AI results
                    // are not carried over; AI goes back to Normal.
                    val newMode = when (current.mode) {
                        SearchMode.Normal -> SearchMode.AI()
                        is SearchMode.AI -> SearchMode.Normal
                    }
                    val toggledScreenMode = SearchMailScreenMode.Search(newMode)
                    // The callback receives the toggled mode before it is stored in the flow.
                    saveStateFunction(toggledScreenMode)
                    toggledScreenMode
                }
            }
        }
    }

    fun updateAISearchData(state: AISearchState, mailIds: List<String>, answer: String? = null) {
        // Reads the value once and copies from that snapshot, so the update keeps whatever other
        // fields the current Search and AI modes hold.
        when (val current = screenMode.value) {
            is SearchMailScreenMode.Search -> when (val currentSearchMode = current.mode) {
                is SearchMode.AI ->
                    _screenMode.update {
                        current.copy(
                            mode = currentSearchMode.copy(
                                state = state,
                                ids = mailIds,
                                answer = answer,
                            ),
                        )
                    }
                else -> throw IllegalArgumentException(
                    "AI search state can only be updated while the screen is in " +
                        "SearchMailScreenMode.Search mode with SearchMode.AI"
                )
            }
            else -> throw IllegalArgumentException(
                "AI search state can only be updated while the screen is in " +
                    "SearchMailScreenMode.Search mode with SearchMode.AI"
            )
        }
    }
}
