/*
 * Declares a contract for recent search suggestions, inserted and deleted by text, plus a shared
 * stream of selected suggestions.
 */
package com.meltarix.portal.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

interface SearchSuggestionsRepository {
    fun getRecentSuggestions(): Flow<List<String>>
    suspend fun insert(query: String)
    suspend fun deleteSuggestion(suggestion: String)

    fun getSelectedSuggestionFlow(): SharedFlow<String>
    suspend fun setSelectedSuggestion(query: String)
}
