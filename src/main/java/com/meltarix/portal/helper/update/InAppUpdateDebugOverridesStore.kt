/*
 * Persists in-app update debug overrides as four Preferences entries. The overrides flow maps each
 * DataStore snapshot to an InAppUpdateDebugOverrides and fills any absent key from the data class
 * defaults. update writes all four fields, after which the flow emits the new value.
 */
package com.meltarix.portal.helper.update

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class InAppUpdateDebugOverridesStore @Inject constructor(
    @InAppUpdateDebugOverridesDataStore
    private val dataStore: DataStore<Preferences>,
) {

    /**
     * Defaults apply field by field: a store holding only play_version yields that version, with
     * localVersion at 9.21.1 and both flags at their defaults.
     */
    val overrides: Flow<InAppUpdateDebugOverrides> = dataStore.data.map { preferences ->
        val defaults = InAppUpdateDebugOverrides()
        InAppUpdateDebugOverrides(
            isFakeUpdateDataEnabled = preferences[KEY_FAKE_DATA_ENABLED]
                ?: defaults.isFakeUpdateDataEnabled,
            playVersion = preferences[KEY_PLAY_VERSION] ?: defaults.playVersion,
            localVersion = preferences[KEY_LOCAL_VERSION] ?: defaults.localVersion,
            isServiceAvailable = preferences[KEY_SERVICE_AVAILABLE] ?: defaults.isServiceAvailable
        )
    }

    /**
     * Updates the stored [InAppUpdateDebugOverrides] to be equal to [overrides].
     */
    suspend fun update(overrides: InAppUpdateDebugOverrides) {
        // The four keys change in one atomic edit, so collectors never observe a mix of old and
        // new fields.
        dataStore.edit { preferences ->
            preferences[KEY_FAKE_DATA_ENABLED] = overrides.isFakeUpdateDataEnabled
            preferences[KEY_PLAY_VERSION] = overrides.playVersion
            preferences[KEY_LOCAL_VERSION] = overrides.localVersion
            preferences[KEY_SERVICE_AVAILABLE] = overrides.isServiceAvailable
        }
    }

    companion object {

        private val KEY_FAKE_DATA_ENABLED = booleanPreferencesKey("fake_update_data_enabled")
        private val KEY_PLAY_VERSION = stringPreferencesKey("play_version")
        private val KEY_LOCAL_VERSION = stringPreferencesKey("local_version")
        private val KEY_SERVICE_AVAILABLE = booleanPreferencesKey("service_available")
    }
}
