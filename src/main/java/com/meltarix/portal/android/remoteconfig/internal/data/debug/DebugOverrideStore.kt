/*
 * Keeps debug overrides in a Preferences DataStore. Writes go through suspending edits, and
 * overridesFlow emits the whole set of overrides again after every change.
 */
package com.meltarix.portal.android.remoteconfig.internal.data.debug

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Debug overrides of config fields, keyed by field name; a null value removes the override.
 */
internal class DebugOverrideStore(private val dataStore: DataStore<Preferences>) {

    val overridesFlow: Flow<Map<String, String>> =
        dataStore.data.map { prefs -> prefs.asMap().entries.associate { it.key.name to it.value.toString() } }

    suspend fun setOverride(key: String, value: String?) {
        // A null value removes the key, which does the same as clearOverride.
        dataStore.edit { if (value == null) it.remove(stringPreferencesKey(key)) else it[stringPreferencesKey(key)] = value }
    }

    suspend fun clearOverride(key: String) {
        dataStore.edit { it.remove(stringPreferencesKey(key)) }
    }

    suspend fun clearAll() {
        // This clears every key in this DataStore, not only the keys written through setOverride.
        dataStore.edit { it.clear() }
    }
}
