/*
 * Keeps the flag as a single boolean in a Preferences DataStore. isEnabled streams the stored
 * value, and toggleLocalFlag writes it, which makes the flow emit again.
 */
package com.meltarix.portal.personalizedentrypoints.config

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import com.meltarix.portal.personalizedentrypoints.di.PersonalizedEntryPointsDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * This string is the stored identity, so renaming it loses values saved under the old name.
 */
private val IS_PERSONALIZED_ENTRY_POINTS_ENABLED_LOCALLY: Preferences.Key<Boolean> =
    booleanPreferencesKey("is.personalized.entry.points.enabled.locally")

class PersonalizedEntryPointsConfigDataStore(
    @PersonalizedEntryPointsDataStore private val dataStore: DataStore<Preferences>,
) : PersonalizedEntryPointsConfig {
    override suspend fun isEnabled(): Flow<Boolean> =
        dataStore.data.map {
            // An unset key, as before any toggle, reads as false.
            it[IS_PERSONALIZED_ENTRY_POINTS_ENABLED_LOCALLY] ?: false
        }

    override suspend fun toggleLocalFlag(enabled: Boolean) {
        // edit applies the change atomically and suspends until it is persisted.
        dataStore.edit {
            it[IS_PERSONALIZED_ENTRY_POINTS_ENABLED_LOCALLY] = enabled
        }
    }
}
