/*
 * Top-level declarations: a preferences DataStore on Context named featureStateHandler, and the
 * key for a stored long account id.
 */
@file:JvmName("MainFragmentViewModelKt")

package com.meltarix.portal.ui.main

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/**
 * The preferencesDataStore delegate keeps a single DataStore for this name within the process.
 */
internal val Context.datastore: DataStore<Preferences> by preferencesDataStore("featureStateHandler")

val LAST_MODIFIED_ACCOUNT_ID_KEY: Preferences.Key<Long> = longPreferencesKey("last.modified.account.id")

private const val STOP_TIMEOUT = 5000L
