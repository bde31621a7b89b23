/*
 * Defines typed preference keys for a selected account id, folder id and folder type, plus a
 * Preferences DataStore that stores them and is reachable from any Context.
 */
@file:JvmName("SelectedStateDataStoreKt")

package com.meltarix.portal.core

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

val SELECTED_STATE_ACCOUNT_ID = longPreferencesKey("selected.state.prefs.account.id")
val SELECTED_STATE_FOLDER_ID = longPreferencesKey("selected.state.prefs.folder.id")
val SELECTED_STATE_FOLDER_TYPE = intPreferencesKey("selected.state.prefs.folder.type")

/**
 * The delegate keeps one DataStore per process for this file name. If the stored file is corrupt,
 * it is replaced with empty preferences, so reads of the keys above then find no values.
 */
internal val Context.datastore: DataStore<Preferences> by preferencesDataStore(
    name = "selectedStateDataStore",
    corruptionHandler = ReplaceFileCorruptionHandler(
        produceNewData = { emptyPreferences() }
    )
)
