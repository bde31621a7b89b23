/*
 * Supplies the interactive email dependencies: one Preferences DataStore backed by its own file, a
 * debug flag manager that reads from it, and the use case interface bound to its implementation.
 * The abstract class holds the Binds method. The companion object holds the Provides methods,
 * which need no module instance.
 */
package com.meltarix.portal.interactive_email.di

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile

import com.meltarix.portal.android.mail.featuretoggle.features.interactive_email.InteractiveEmailDebugFeatureFlagManager
import com.meltarix.portal.interactive_email.repository.IsInteractiveEmailEnabledForTrustedPartnerUseCase
import com.meltarix.portal.interactive_email.repository.IsInteractiveEmailEnabledForTrustedPartnerUseCaseImpl

import dagger.Binds
import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
abstract class InteractiveEmailInjectionModule {

    companion object {

        /**
         * File name passed to preferencesDataStoreFile. Renaming it points the store at a new
         * file, and values saved in the old file are no longer read.
         */
        private const val IE_DATA_STORE_NAME = "interactiveEmailDataStore"

        @Provides
        @Singleton
        fun provideInteractiveEmailDataStore(appContext: Context): DataStore<Preferences> {
            // Scoped, so every injection shares one DataStore, as DataStore allows only one active
            // instance per file in a process.
            return PreferenceDataStoreFactory.create(
                produceFile = { appContext.preferencesDataStoreFile(IE_DATA_STORE_NAME) }
            )
        }

        /**
         * This provider is unscoped, so each injection gets a new manager. All of those managers
         * share the singleton DataStore above.
         */
        @Provides
        fun provideInteractiveEmailDebugFeatureFlagManager(
            dataStore: DataStore<Preferences>
        ): InteractiveEmailDebugFeatureFlagManager {
            return InteractiveEmailDebugFeatureFlagManager(dataStore)
        }
    }

    @Binds
    abstract fun bindIsInteractiveEmailEnabledForTrustedPartnerUseCase(
        impl: IsInteractiveEmailEnabledForTrustedPartnerUseCaseImpl
    ): IsInteractiveEmailEnabledForTrustedPartnerUseCase
}
