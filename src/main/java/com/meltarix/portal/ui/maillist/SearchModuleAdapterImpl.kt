/*
 * Passes search calls through to two collaborators. Selecting and deleting suggestions and the
 * recent-suggestions flow go to the suggestions repository, and the full-text search feature check
 * goes to the search repo. The adapter holds no state of its own.
 */
package com.meltarix.portal.ui.maillist

import com.meltarix.portal.mail.maillist.SearchModuleAdapter
import com.meltarix.portal.repository.SearchSuggestionsRepository
import com.meltarix.portal.ui.search.SearchRepo
import kotlinx.coroutines.flow.Flow

class SearchModuleAdapterImpl(
    private val searchSuggestionsRepository: SearchSuggestionsRepository,
    private val searchRepo: SearchRepo
) : SearchModuleAdapter {
    override suspend fun setSelectedSuggestion(query: String) {
        searchSuggestionsRepository.setSelectedSuggestion(query)
    }

    override suspend fun deleteSuggestion(suggestion: String) {
        searchSuggestionsRepository.deleteSuggestion(suggestion)
    }

    override fun getRecentSuggestions(): Flow<List<String>> = searchSuggestionsRepository.getRecentSuggestions()

    override fun isFullTextSearchFeatureEnabled(accountId: Long): Boolean =
        searchRepo.isFullTextSearchFeatureEnabled(accountId)
}
