/*
 * Builds the search-suggestion storage chain and binds the search tracker interface to its
 * implementation. Dagger resolves it in the order database, then DAO, then repository whenever the
 * repository is requested. Only the database is scoped. The DAO and repository are unscoped, so
 * they are created per injection but always sit on the same database.
 */
package com.meltarix.portal.injection.modules

import android.content.Context
import androidx.room.Room
import com.meltarix.portal.repository.SearchSuggestionsRepository
import com.meltarix.portal.repository.SearchSuggestionsRepositoryImpl
import com.meltarix.portal.ui.search.database.SearchSuggestionsDao
import com.meltarix.portal.ui.search.database.SearchSuggestionsDatabase
import com.meltarix.portal.ui.search.tracking.SearchTracking2Tracker
import com.meltarix.portal.ui.search.tracking.SearchTracking2TrackerImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class MailSearchModule {

    /**
     * Scoped, so every injection shares one Room database instance on the file.
     */
    @Provides
    @Singleton
    fun provideMailSearchSuggestionsDatabase(context: Context): SearchSuggestionsDatabase {
        // Changing this file name makes Room open a different database file and leaves the
        // suggestions stored under the old name behind.
        return Room.databaseBuilder(
            context,
            SearchSuggestionsDatabase::class.java,
            "mail_search_suggestions.db"
        ).build()
    }

    /**
     * Unscoped, so each injection calls searchSuggestionsDao() again on the shared database.
     */
    @Provides
    fun provideMailSearchSuggestionsDao(database: SearchSuggestionsDatabase): SearchSuggestionsDao =
        database.searchSuggestionsDao()

    @Provides
    fun provideMailSearchSuggestionsRepository(dao: SearchSuggestionsDao): SearchSuggestionsRepository =
        SearchSuggestionsRepositoryImpl(dao)

    @Provides
    internal fun provideSearchTracking2Tracker(
        impl: SearchTracking2TrackerImpl
    ): SearchTracking2Tracker = impl
}
