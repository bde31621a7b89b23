/*
 * Reads and writes FedCM settings in a Preferences DataStore: a last display time, a
 * post-installation threshold and a debug override flag. Each getter takes only the first snapshot
 * of dataStore.data, so it returns one value and does not watch for later changes. Each write runs
 * inside edit, which persists the change before returning.
 */
package com.meltarix.portal.android.mail.login.fedcm.data

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

internal val DISPLAY_TIME_KEY = longPreferencesKey("fedCMPageShowTime")
internal val POST_INSTALLATION_THRESHOLD_KEY = intPreferencesKey("postInstallationThreshold")
val DEBUG_OVERRIDE_KEY = booleanPreferencesKey("debugOverride")

class FedCMDataStore(private val dataStore: DataStore<Preferences>) {

    // Returns 0L both when no time is stored and when the flow ends without a snapshot, so a
    // stored 0 looks the same as no value.
    suspend fun getFedCMLastShownTime(): Long {
        return dataStore.data
            .map { preferences -> preferences[DISPLAY_TIME_KEY] ?: 0L }
            .firstOrNull()
            ?: 0L
    }

    // Null means no threshold was ever set, because there is no default.
    suspend fun getFedCMPostInstallationThreshold(): Int? {
        return dataStore.data
            .map { preferences -> preferences[POST_INSTALLATION_THRESHOLD_KEY] }
            .firstOrNull()
    }

    // Only a stored true gives true, while an unset key or an empty flow gives false.
    suspend fun isDebugOverrideEnabled(): Boolean {
        return dataStore.data
            .map { preferences -> preferences[DEBUG_OVERRIDE_KEY] }
            .firstOrNull() == true
    }

    suspend fun setFedCmDisplayTime(timestamp: Long) {
        dataStore.edit { preferences ->
            preferences[DISPLAY_TIME_KEY] = timestamp
        }
    }

    suspend fun setFedCMPostInstallationThreshold(value: Int) {
        dataStore.edit { preferences ->
            preferences[POST_INSTALLATION_THRESHOLD_KEY] = value
        }
    }

    // Once the key is removed, getFedCMLastShownTime reports 0L again.
    suspend fun resetFedCmDisplayTime() {
        dataStore.edit { preferences ->
            preferences.remove(DISPLAY_TIME_KEY)
        }
    }

    suspend fun setDebugOverrideEnabled(isEnabled: Boolean) {
        dataStore.edit { preferences ->
            preferences[DEBUG_OVERRIDE_KEY] = isEnabled
        }
    }
}
