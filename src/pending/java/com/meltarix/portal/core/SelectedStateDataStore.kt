package com.meltarix.portal.core

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey

/**
 * Key names are the stored identifiers; renaming one makes previously saved values unreadable
 * under the new key.
 */
val SELECTED_STATE_ACCOUNT_ID = longPreferencesKey("selected.state.prefs.account.id")
val SELECTED_STATE_FOLDER_ID = longPreferencesKey("selected.state.prefs.folder.id")
/**
 * Folder type is stored as an int, unlike the two long ids above.
 */
val SELECTED_STATE_FOLDER_TYPE = intPreferencesKey("selected.state.prefs.folder.type")

// A corrupted file is replaced with empty preferences.
internal val Context.datastore: DataStore<Preferences> by preferencesDataStore(
    name = "selectedStateDataStore",
    corruptionHandler = ReplaceFileCorruptionHandler(produceNewData = { emptyPreferences() })
)
