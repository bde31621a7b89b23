package com.meltarix.portal.manager

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanKey
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.longKey
import androidx.datastore.preferences.preferencesDataStore

internal val LAST_SEND_TRACKING_TIME = longKey("last.send.tracking.time")

internal val DEBUG_DRAWER_IS_TRACKING2_VALIDATION_ENABLED =
        booleanKey("debug.drawer.isTracking2ValidationEnabled")

/**
 * If the stored file is corrupt, it is replaced with empty preferences, so every key falls back to
 * its default.
 */
internal val Context.datastore: DataStore<Preferences> by
        preferencesDataStore(
                name = "tracking2",
                corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() })

const val DEFAULT_TRACKING2_VALIDATION__ENABLED = false
