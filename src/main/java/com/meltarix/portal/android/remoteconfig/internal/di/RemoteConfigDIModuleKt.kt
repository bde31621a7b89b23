/*
 * Declares two Preferences DataStores as Context extension properties, one for debug remote-config
 * data and one for debug overrides, kept apart by their distinct store names.
 */
@file:JvmName("RemoteConfigDIModuleKt")

package com.meltarix.portal.android.remoteconfig.internal.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

internal val Context.remoteConfigDebugDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "remoteConfigDebugDataStore",
)

internal val Context.debugOverridesDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "remoteConfigDebugOverrides",
)
