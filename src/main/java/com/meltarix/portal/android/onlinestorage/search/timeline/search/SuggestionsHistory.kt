/*
 * Keeps the last five added suggestions in the store, oldest first, each marked fromHistory. Every
 * change reads the whole list, edits it and writes it back.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.search

class SuggestionsHistory(
    val store: AccountSuggestionsHistoryStore
) {
    companion object {
        const val HISTORY_SIZE = 5
    }

    fun getAll() = store.read()

    fun add(suggestion: Suggestion) {
        val history = store.read().toMutableList()
        // Marking the copy first lets remove match an existing entry, so adding it again moves it
        // to the end and does not duplicate it.
        val suggestionFromHistoryId = suggestion.copy(fromHistory = true)
        history.remove(suggestionFromHistoryId)
        history.add(suggestionFromHistoryId)
        store.write(history.takeLast(HISTORY_SIZE))
    }

    fun remove(suggestion: Suggestion) {
        val history = store.read().toMutableList()
        history.remove(suggestion.copy(fromHistory = true))
        store.write(history)
    }
}
