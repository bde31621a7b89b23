/*
 * Declares the tracking2 preference store on Context and the typed keys under which tracking
 * settings, their debug drawer counterparts and the last send time are saved. Reads go through the
 * Flow wrappers in this package, which look keys up in each Preferences snapshot and fill in
 * defaults when a key is missing.
 */
@file:JvmName("Tracking2DataStoreManagerKt")

package com.meltarix.portal.manager

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/**
 * Delegated on Context so accesses with the same name share one store; a corrupted file is
 * replaced with empty preferences, so readers then get defaults instead of an error.
 */
private val Context.datastore: DataStore<Preferences> by preferencesDataStore(
    name = "tracking2",
    corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
)

/**
 * The quoted strings are the names written to disk, so changing one orphans any value already
 * stored under it.
 */
internal val IS_TRACKING2_ENABLED = booleanPreferencesKey("isTracking2Enabled")

internal val MAX_EVENT_COUNT_TO_STORE = intPreferencesKey("maxEventsCountToStore")
internal val BATCH_SIZE = intPreferencesKey("batchSize")
internal val EXPIRE_THRESHOLD_IN_MINUTES = intPreferencesKey("expireThresholdInMinutes")

internal val SEND_INTERVAL_IN_SECONDS = intPreferencesKey("sendIntervalInSeconds")

internal val VISIT_INTERVAL_IN_SECONDS = intPreferencesKey("visitIntervalInSeconds")

/**
 * Each debug.drawer key mirrors a regular key under a prefixed name, keeping the two sets of
 * values apart.
 */
internal val DEBUG_DRAWER_IS_TRACKING2_ENABLED = booleanPreferencesKey("debug.drawer.isTracking2Enabled")
internal val DEBUG_DRAWER_IS_TRACKING2_VALIDATION_ENABLED = booleanPreferencesKey("debug.drawer.isTracking2ValidationEnabled")
internal val DEBUG_DRAWER_IS_TRACKING2_LOGCAT_COMPACT_FORMAT_ENABLED = booleanPreferencesKey("debug.drawer.isTracking2LogcatCompactFormatEnabled")
internal val DEBUG_DRAWER_MAX_EVENT_COUNT_TO_STORE = intPreferencesKey("debug.drawer.maxEventsCountToStore")

internal val DEBUG_DRAWER_BATCH_SIZE = intPreferencesKey("debug.drawer.batchSize")
internal val DEBUG_DRAWER_EXPIRE_THRESHOLD_IN_MINUTES = intPreferencesKey("debug.drawer.expireThresholdInMinutes")

internal val DEBUG_DRAWER_SEND_INTERVAL_IN_SECONDS = intPreferencesKey("debug.drawer.sendIntervalInSeconds")
internal val DEBUG_DRAWER_VISIT_INTERVAL_IN_SECONDS = intPreferencesKey("debug.drawer.visitIntervalInSeconds")

internal val LAST_SEND_TRACKING_TIME = longPreferencesKey("last.send.tracking.time")
