/*
 * Gives search access to recent suggestions and to the full-text search feature check.
 */
package com.meltarix.portal.mail.maillist

import kotlinx.coroutines.flow.Flow

interface SearchModuleAdapter {
    /**
     * Emits the suggestion list again each time it changes.
     */
    fun getRecentSuggestions(): Flow<List<String>>
    suspend fun setSelectedSuggestion(query: String)
    suspend fun deleteSuggestion(suggestion: String)
    fun isFullTextSearchFeatureEnabled(accountId: Long): Boolean
}
