package com.meltarix.portal.manager

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * If the stored file is corrupt, it is replaced with empty preferences, so every key falls back to
 * its default.
 */
private val Context.datastore: DataStore<Preferences> by
        preferencesDataStore(
                name = "tracking2",
                corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() })

const val DEFAULT_TRACKING2_VALIDATION__ENABLED = false

class Tracking2DataStoreManager(val appContext: Context) {

    private val dataStore: DataStore<Preferences> = appContext.datastore

    /**
     * Emits 0 until a send time has been stored, so readers see "never sent" rather than null;
     * each later edit to the store re-emits the current value.
     */
    val lastSendTrackingTimeFlow: Flow<Long> = dataStore.data
        .map { preferences -> preferences[LAST_SEND_TRACKING_TIME] ?: 0L }

    /**
     * Defaults to false when the debug drawer never set the flag.
     */
    val debugDrawerIsTracking2ValidationEnabledFlow = dataStore.data
        .map { preferences -> preferences[DEBUG_DRAWER_IS_TRACKING2_VALIDATION_ENABLED] ?: false }

    suspend fun setIsValidationEnabledByDebugDrawer(isEnabled: Boolean) {
        dataStore.edit { preferences -> preferences[DEBUG_DRAWER_IS_TRACKING2_VALIDATION_ENABLED] = isEnabled }
    }

    /**
     * Overwrites any earlier value; the stored time is whatever the caller passes.
     */
    suspend fun setLastSendTrackingTime(time: Long) {
        dataStore.edit { preferences ->
            preferences[LAST_SEND_TRACKING_TIME] = time
        }
    }
}
