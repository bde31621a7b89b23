package com.meltarix.portal.manager

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/**
 * Fallback for the enabled flag; it is false, so the feature counts as off until a value is
 * stored.
 */
private const val DEFAULT_IS_ENABLED = false

/**
 * One DataStore per process for the file "smadi2"; the delegate must stay top-level so a second
 * instance is never opened on the same file.
 */
internal val Context.datastore: DataStore<Preferences> by preferencesDataStore(
    name = "smadi2",
)

internal val IS_SMADI2_ENABLED = booleanPreferencesKey(name = "isSmadi2Enabled")
internal val DEBUG_DRAWER_IS_SMADI2_ENABLED =
    booleanPreferencesKey(name = "debug.drawer.isSmadi2Enabled")
internal val DEBUG_DRAWER_IS_SMADI2_DEBUG_ADITION_ENABLED =
    booleanPreferencesKey(name = "debug.drawer.isSmadi2DebugAditionEnabled")
