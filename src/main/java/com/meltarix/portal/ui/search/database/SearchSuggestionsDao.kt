/*
 * Declares the Room queries on the recent search suggestions table: an insert that replaces on
 * conflict, a delete by query text, and an observed list ordered newest first.
 */
package com.meltarix.portal.ui.search.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface SearchSuggestionsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(searchSuggestion: RecentSearchSuggestion)

    /**
     * The column name is backquoted because query is an SQLite keyword.
     */
    @Query("DELETE FROM recent_search_suggestions WHERE `query` = :query")
    suspend fun deleteSearchSuggestionByQuery(query: String)

    /**
     * Newest first; emits again whenever the table changes.
     */
    @Query("SELECT * FROM recent_search_suggestions ORDER BY timestamp DESC")
    fun getRecentSuggestionsFlow(): Flow<List<RecentSearchSuggestion>>
}
