/*
 * Holds the search screen's mode in a StateFlow and changes it on request. init supplies the
 * mutable flow and its read-only view, and it must run first because both properties are lateinit.
 * Each method reads the current value, checks that the screen is in a mode that allows the change,
 * and writes a replacement value. A call made in the wrong mode throws instead of changing
 * anything.
 */
package com.meltarix.portal.ui.search

import com.meltarix.portal.model.NormalSearchState
import com.meltarix.portal.model.SmartSearchState

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * Key name for the saved search state; this class does not read it.
 */
const val SAVED_SEARCH_STATE_KEY = "SearchMailActivity.searchState"

class SearchStateDelegate : StateDelegate<SearchMailScreenMode> {
    /**
     * Reading either property before init throws UninitializedPropertyAccessException.
     */
    override lateinit var mutableState: MutableStateFlow<SearchMailScreenMode>
    override lateinit var state: StateFlow<SearchMailScreenMode>

    fun init(
        mutableState: MutableStateFlow<SearchMailScreenMode>,
        state: StateFlow<SearchMailScreenMode>
    ) {
        this.mutableState = mutableState
        this.state = state
    }

    internal fun toggleSearchMode(
        saveStateFunction: (SearchMailScreenMode) -> Unit
    ) {
        // Because update can rerun its lambda when the value changes concurrently,
        // saveStateFunction may be called more than once.
        mutableState.update { currentState ->
            check(state.value is SearchMailScreenMode.Search) {
                "Search mode can only be toggled while the screen is in SearchMailScreenMode.Search"
            }
            val currentScreenState = state.value as SearchMailScreenMode.Search
            // The new Search mode is built with default arguments, so any query or results of the
            // old mode are dropped; for example, Search(Normal) becomes Search(Smart()).
            val newState = SearchMailScreenMode.Search(
                mode = when (currentScreenState.mode) {
                    is SearchMode.Normal -> SearchMode.Smart()
                    is SearchMode.Smart -> SearchMode.Normal()
                }
            )
            saveStateFunction.invoke(newState)

            newState
        }
    }

    internal fun updateNormalSearch(query: String) {
        // The next value is built from state.value and then written, and either branch sets state
        // to QuerySubmitted with the new query. In Search, the mode must already be Normal, or an
        // IllegalArgumentException is thrown.
        val currentScreenState = when (state.value) {
            is SearchMailScreenMode.Search -> {
                val currentScreenMode = (state.value as SearchMailScreenMode.Search).mode
                require(currentScreenMode is SearchMode.Normal) {
                    "At this point the search mode has to be SearchMode.Normal but was $currentScreenMode"
                }
                val normalMode = (state.value as SearchMailScreenMode.Search).mode as SearchMode.Normal
                (state.value as SearchMailScreenMode.Search).copy(
                    mode = normalMode.copy(
                        state = NormalSearchState.QuerySubmitted,
                        query = query
                    )
                )
            }

            is SearchMailScreenMode.NormalSearchOnly -> {
                val normalSearchOnlyMode = (state.value as SearchMailScreenMode.NormalSearchOnly).mode
                (state.value as SearchMailScreenMode.NormalSearchOnly).copy(
                    mode = normalSearchOnlyMode.copy(
                        state = NormalSearchState.QuerySubmitted,
                        query = query
                    )
                )
            }

            // Orders has no query to store, so the call fails.
            SearchMailScreenMode.Orders -> {
                throw IllegalStateException("Normal search state cannot be updated while in Orders mode")
            }
        }
        mutableState.update {
            currentScreenState
        }
    }

    fun updateSmartSearchData(
        smartSearchState: SmartSearchState = SmartSearchState.Initial,
        mailIds: ImmutableList<String> = persistentListOf(),
        answer: String? = null
    ) {
        // Passes only for Search whose mode is Smart.
        require(state.value is SearchMailScreenMode.Search && (state.value as SearchMailScreenMode.Search).mode is SearchMode.Smart) {
            "AI search state can only be updated while the screen is in " +
                "SearchMailScreenMode.Search mode with SearchMode.AI but was ${state.value}"
        }
        // Replaces the whole value with a fresh Smart mode holding only smartSearchState, so its
        // other fields take their defaults.
        mutableState.update {
            SearchMailScreenMode.Search(
                mode = SearchMode.Smart(
                    state = smartSearchState,
                )
            )
        }
    }
}
