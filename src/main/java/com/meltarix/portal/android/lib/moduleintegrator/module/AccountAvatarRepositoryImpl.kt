package com.meltarix.portal.android.lib.moduleintegrator.module

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * Renaming this creates a new empty store, and the stored avatar URIs are no longer read.
 */
private const val DATA_STORE_NAME = "account_avatar"

/**
 * Preferences data store holding the account avatar URIs, migrated from the "avatar_prefs" shared preferences.
 */
internal val Context.accountAvatarDataStore: DataStore<Preferences> by preferencesDataStore(
    name = DATA_STORE_NAME,
    produceMigrations = { context -> listOf(SharedPreferencesMigration(context, "avatar_prefs")) }
)
