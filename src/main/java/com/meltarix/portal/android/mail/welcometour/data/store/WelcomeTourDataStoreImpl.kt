/*
 * Persists each account's onboarding flavour as its enum name, under a key made of a prefix and
 * the account UUID, and reads it back as an OnboardingFlavor. A single class implements both the
 * read and write interfaces over one shared DataStore.
 */
package com.meltarix.portal.android.mail.welcometour.data.store

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.meltarix.portal.android.lib.mobilecontext.services.OnboardingFlavor
import com.meltarix.portal.android.mail.welcometour.di.WelcomeTourScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The welcome tour data store implementation and api.
 */
@WelcomeTourScope
@Suppress("SyntheticAccessor")
internal class WelcomeTourDataStoreImpl(
    appContext: Context
) : WelcomeTourDataStore, WelcomeTourDataStoreApi {

    private val dataStore: DataStore<Preferences> = appContext.onBoardingFlavourDataStore

    override suspend fun saveFlavour(accountUuid: String, flavour: OnboardingFlavor) {
        // The edit is an atomic read-modify-write that replaces any earlier flavour for the same
        // account.
        dataStore.edit { preferences ->
            preferences[flavourKey(accountUuid)] = flavour.name
        }
    }

    override suspend fun flavour(accountUuid: String): OnboardingFlavor {
        val key = flavourKey(accountUuid)

        // Takes only the current snapshot through first(). An account with no saved value yields
        // the string "UNKNOWN".
        val flavour = dataStore.data
            .map { preferences -> preferences[key] ?: FLAVOUR_KEY_DEFAULT }
            .first()

        // valueOf throws IllegalArgumentException when the stored or default string names no
        // OnboardingFlavor constant.
        return OnboardingFlavor.valueOf(flavour)
    }

    private fun flavourKey(accountUuid: String): Preferences.Key<String> {
        // For example, the account "abc" maps to the key "flavour_abc".
        return stringPreferencesKey(FLAVOUR_KEY_PREFIX + accountUuid)
    }

    private companion object {

        private const val FLAVOUR_KEY_DEFAULT = "UNKNOWN"
        private const val FLAVOUR_KEY_PREFIX = "flavour_"
    }
}
