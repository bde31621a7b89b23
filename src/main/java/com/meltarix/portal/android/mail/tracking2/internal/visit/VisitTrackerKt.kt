/*
 * Declares a string key and a long key, plus a per-Context preferences DataStore named after
 * VisitTracker's simple class name.
 */
@file:JvmName("VisitTrackerKt")

package com.meltarix.portal.android.mail.tracking2.internal.visit

import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * String key for the visit id; reading it from a new or replaced empty store yields null.
 */
internal val VISIT_ID = stringPreferencesKey("VISIT_ID")

/**
 * Long key that stays absent until written, so readers get null rather than zero.
 */
internal val LAST_EVENT = longPreferencesKey("LAST_EVENT")

// a corrupted store is replaced by an empty one
internal val Context.dataStore by preferencesDataStore(
    name = VisitTracker::class.simpleName!!,
    corruptionHandler = ReplaceFileCorruptionHandler(
        produceNewData = { emptyPreferences() }
    )
)
