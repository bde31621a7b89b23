package com.meltarix.portal.ui.search.database

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * Keeps the recent search queries of the mail search.
 */
@Database(entities = [RecentSearchSuggestion::class], version = 1)
abstract class SearchSuggestionsDatabase : RoomDatabase() {
    abstract fun searchSuggestionsDao(): SearchSuggestionsDao
}
