/*
 * Dagger module that builds the newsletter jump config store. A Preferences DataStore backed by
 * the file "newsletterJumpConfig" is exposed under the NewsletterJumpDataStore qualifier, then
 * wrapped in NewsletterJumpConfigDataStoreImpl.
 */
package com.meltarix.portal.injection.modules

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.meltarix.portal.mailview.di.qualifier.NewsletterJumpDataStore
import com.meltarix.portal.mailview.newsletter.data.NewsletterJumpConfigDataStore
import com.meltarix.portal.mailview.newsletter.domain.NewsletterJumpConfigDataStoreImpl
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.Dispatchers

@Module
class DataStorageModule {
    /**
     * The delegate creates the DataStore on first access and returns that same instance on later
     * reads through this module instance.
     */
    private val Context.newsletterJumpDataStore: DataStore<Preferences> by preferencesDataStore(
        name = "newsletterJumpConfig"
    )

    /**
     * The qualifier keeps this DataStore<Preferences> apart from any other binding of the same
     * type.
     */
    @Provides
    @NewsletterJumpDataStore
    fun provideDataStore(context: Context): DataStore<Preferences> =
        context.newsletterJumpDataStore

    @Provides
    fun provideNewsletterJumpsDataStore(
        @NewsletterJumpDataStore dataStore: DataStore<Preferences>
    ): NewsletterJumpConfigDataStore {
        // The IO dispatcher is handed to the implementation along with the qualified store.
        return NewsletterJumpConfigDataStoreImpl(dataStore, Dispatchers.IO)
    }
}
