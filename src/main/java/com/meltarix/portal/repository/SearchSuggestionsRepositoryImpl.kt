/*
 * Stores recent search queries through the DAO, reads them back as a live flow of plain query
 * strings, and passes a chosen suggestion to listeners through a shared flow. Selecting a
 * suggestion never touches storage.
 */
package com.meltarix.portal.repository

import com.meltarix.portal.ui.search.database.RecentSearchSuggestion
import com.meltarix.portal.ui.search.database.SearchSuggestionsDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.map

class SearchSuggestionsRepositoryImpl(private val searchSuggestionsDao: SearchSuggestionsDao) :
    SearchSuggestionsRepository {
    /**
     * With no replay or buffer, emit suspends until every current subscriber takes the value, and
     * a value emitted while nobody collects is lost.
     */
    private val _searchSuggestionFlow = MutableSharedFlow<String>()
    override fun getSelectedSuggestionFlow(): SharedFlow<String> = _searchSuggestionFlow

    override suspend fun insert(query: String) {
        val searchSuggestion = RecentSearchSuggestion(0, query, System.currentTimeMillis(), 0)
        searchSuggestionsDao.insert(searchSuggestion)
    }

    override suspend fun deleteSuggestion(suggestion: String) {
        searchSuggestionsDao.deleteSearchSuggestionByQuery(suggestion)
    }

    override fun getRecentSuggestions(): Flow<List<String>> =
        searchSuggestionsDao.getRecentSuggestionsFlow().map { list ->
            list.map { it.query }
        }

    override suspend fun setSelectedSuggestion(query: String) {
        _searchSuggestionFlow.emit(query)
    }
}
