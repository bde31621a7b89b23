package com.meltarix.portal.android.remoteconfig.internal.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * Each delegate keeps one DataStore per file name; the two names keep debug values and overrides
 * in separate files.
 */
private val Context.remoteConfigDebugDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "remoteConfigDebugDataStore",
)

private val Context.debugOverridesDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "remoteConfigDebugOverrides",
)
