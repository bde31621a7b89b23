/*
 * Keeps SMADI2 switches as booleans in one Preferences DataStore file named smadi2, which every
 * manager instance reaches through a Context extension property. Each setter edits one key, and
 * the flows emit again whenever the stored preferences change. The enabled flag uses two separate
 * keys, one written from remote config and one from the debug drawer, so a drawer value overrides
 * the remote value without erasing it.
 */
package com.meltarix.portal.manager

import android.content.Context
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

class Smadi2DataStoreManager(val appContext: Context) {

    private val dataStore = appContext.datastore

    /**
     * Checks in order and returns the first one that is not null.
     * Are you checking if SMADI2 is enabled or not?
     * Use this variable.
     */
    val debugDrawerIsSmadi2EnabledFlow: Flow<Boolean> = dataStore.data.map { prefs ->
        prefs[DEBUG_DRAWER_IS_SMADI2_ENABLED]
                ?: prefs[IS_SMADI2_ENABLED]
                ?: false
    }

    /**
     * This flag has no remote-config key, so it reads false until the debug drawer writes it.
     */
    val debugDrawerIsSmadi2DebugAditionEnabledFlow: Flow<Boolean> = dataStore.data.map { prefs ->
        prefs[DEBUG_DRAWER_IS_SMADI2_DEBUG_ADITION_ENABLED] ?: false
    }

    suspend fun setIsEnabledByDebugDrawer(isEnabled: Boolean) {
        dataStore.edit { prefs ->
            prefs[DEBUG_DRAWER_IS_SMADI2_ENABLED] = isEnabled
        }
    }

    suspend fun setIsEnabledByCocos(isEnabled: Boolean) {
        dataStore.edit { prefs ->
            prefs[IS_SMADI2_ENABLED] = isEnabled
        }
    }

    suspend fun setIsDebugAditionEnabledByDebugDrawer(isEnabled: Boolean) {
        dataStore.edit { prefs ->
            prefs[DEBUG_DRAWER_IS_SMADI2_DEBUG_ADITION_ENABLED] = isEnabled
        }
    }
}

private const val DEFAULT_IS_ENABLED = false

/**
 * The preferencesDataStore delegate keeps a single DataStore per process for this file name.
 */
private val Context.datastore: DataStore<Preferences> by preferencesDataStore(
    name = "smadi2",
)

internal val IS_SMADI2_ENABLED = booleanPreferencesKey(name = "isSmadi2Enabled")
internal val DEBUG_DRAWER_IS_SMADI2_ENABLED =
    booleanPreferencesKey(name = "debug.drawer.isSmadi2Enabled")
internal val DEBUG_DRAWER_IS_SMADI2_DEBUG_ADITION_ENABLED =
    booleanPreferencesKey(name = "debug.drawer.isSmadi2DebugAditionEnabled")
