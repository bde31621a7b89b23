/*
 * Persists tracking settings in a Preferences DataStore file named tracking2 and exposes each one
 * as a Flow that maps the stored snapshot to a single value with a fallback default. Most settings
 * come as a pair of keys: one written by the plain setters and one written by the debug-drawer
 * setters. This class never combines the two, so collectors decide which value wins. Each setter
 * is a suspend call that runs one atomic edit. Every flow maps the same dataStore.data and none
 * filters repeated values, so a change to any key makes all of them re-emit.
 */
package com.meltarix.portal.manager

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The delegate keeps a single DataStore for this file, so every manager created here reads and
 * writes the same instance. A corrupt file is replaced by empty preferences, after which every
 * flow falls back to its default instead of failing.
 */
private val Context.datastore: DataStore<Preferences> by
        preferencesDataStore(
                name = "tracking2",
                corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() })

const val DEFAULT_TRACKING2_VALIDATION__ENABLED = false

/**
 * The key strings are what is stored on disk, so renaming one leaves old values unread and the
 * matching flow falls back to its default.
 */
internal val IS_TRACKING2_ENABLED = booleanPreferencesKey("isTracking2Enabled")

internal val MAX_EVENT_COUNT_TO_STORE = intPreferencesKey("maxEventsCountToStore")
internal val BATCH_SIZE = intPreferencesKey("batchSize")
internal val EXPIRE_THRESHOLD_IN_MINUTES = intPreferencesKey("expireThresholdInMinutes")

internal val SEND_INTERVAL_IN_SECONDS = intPreferencesKey("sendIntervalInSeconds")

internal val VISIT_INTERVAL_IN_SECONDS = intPreferencesKey("visitIntervalInSeconds")

/**
 * The debug.drawer. prefix keeps debug-drawer values apart from the plain keys of the same setting
 * within the one file.
 */
internal val DEBUG_DRAWER_IS_TRACKING2_ENABLED = booleanPreferencesKey("debug.drawer.isTracking2Enabled")
internal val DEBUG_DRAWER_IS_TRACKING2_VALIDATION_ENABLED = booleanPreferencesKey("debug.drawer.isTracking2ValidationEnabled")
internal val DEBUG_DRAWER_IS_TRACKING2_LOGCAT_COMPACT_FORMAT_ENABLED = booleanPreferencesKey("debug.drawer.isTracking2LogcatCompactFormatEnabled")
internal val DEBUG_DRAWER_MAX_EVENT_COUNT_TO_STORE = intPreferencesKey("debug.drawer.maxEventsCountToStore")

internal val DEBUG_DRAWER_BATCH_SIZE = intPreferencesKey("debug.drawer.batchSize")
internal val DEBUG_DRAWER_EXPIRE_THRESHOLD_IN_MINUTES = intPreferencesKey("debug.drawer.expireThresholdInMinutes")

internal val DEBUG_DRAWER_SEND_INTERVAL_IN_SECONDS = intPreferencesKey("debug.drawer.sendIntervalInSeconds")
internal val DEBUG_DRAWER_VISIT_INTERVAL_IN_SECONDS = intPreferencesKey("debug.drawer.visitIntervalInSeconds")

/**
 * Stored as a Long, unlike the Int settings above.
 */
internal val LAST_SEND_TRACKING_TIME = longPreferencesKey("last.send.tracking.time")

class Tracking2DataStoreManager(val appContext: Context) {

    private val dataStore: DataStore<Preferences> = appContext.datastore

    // Emits 0 until a time is stored, so a caller subtracting it from the current time treats the
    // whole clock value as elapsed.
    val lastSendTrackingTimeFlow: Flow<Long> = dataStore.data
        .map { preferences -> preferences[LAST_SEND_TRACKING_TIME] ?: 0L }

    // Falls back to a literal false rather than to DEFAULT_TRACKING2_VALIDATION__ENABLED, so
    // changing only that constant does not change what this flow emits.
    val debugDrawerIsTracking2ValidationEnabledFlow = dataStore.data
        .map { preferences -> preferences[DEBUG_DRAWER_IS_TRACKING2_VALIDATION_ENABLED] ?: false }

    // Writes only the debug-drawer validation key; debugDrawerIsTracking2ValidationEnabledFlow
    // emits the new value after the edit completes.
    suspend fun setIsValidationEnabledByDebugDrawer(isEnabled: Boolean) {
        dataStore.edit { preferences -> preferences[DEBUG_DRAWER_IS_TRACKING2_VALIDATION_ENABLED] = isEnabled }
    }

    // Overwrites any earlier value with no comparison, so a smaller time replaces a larger one.
    suspend fun setLastSendTrackingTime(time: Long) {
        dataStore.edit { preferences ->
            preferences[LAST_SEND_TRACKING_TIME] = time
        }
    }

    /**
     * Values set by Cocos and by the debug drawer are kept under separate keys; each flow emits its default
     * until a value is stored.
     */
    val isTracking2EnabledFlow: Flow<Boolean> = dataStore.data.map { preferences -> preferences[IS_TRACKING2_ENABLED] ?: false }
    val debugDrawerIsTracking2EnabledFlow: Flow<Boolean> = dataStore.data.map { preferences -> preferences[DEBUG_DRAWER_IS_TRACKING2_ENABLED] ?: false }
    val debugDrawerIsTracking2LogcatCompactFormatEnabledFlow: Flow<Boolean> = dataStore.data.map { preferences -> preferences[DEBUG_DRAWER_IS_TRACKING2_LOGCAT_COMPACT_FORMAT_ENABLED] ?: false }
    // Both the plain and debug-drawer keys default to 1000 events and, below, to a batch size of
    // 100, so the pairs agree until one side is set.
    val maxEventCountToStoreFlow: Flow<Int> = dataStore.data.map { preferences -> preferences[MAX_EVENT_COUNT_TO_STORE] ?: 1000 }
    val debugDrawerMaxEventCountToStoreFlow: Flow<Int> = dataStore.data.map { preferences -> preferences[DEBUG_DRAWER_MAX_EVENT_COUNT_TO_STORE] ?: 1000 }
    val batchSizeFlow: Flow<Int> = dataStore.data.map { preferences -> preferences[BATCH_SIZE] ?: 100 }
    val debugDrawerBatchSizeFlow: Flow<Int> = dataStore.data.map { preferences -> preferences[DEBUG_DRAWER_BATCH_SIZE] ?: 100 }
    // 60 * 24 * 7 = 10080 minutes, one week.
    val expireThresholdInMinutesFlow: Flow<Int> = dataStore.data.map { preferences -> preferences[EXPIRE_THRESHOLD_IN_MINUTES] ?: 60 * 24 * 7 }
    val debugDrawerExpireThresholdInMinutesFlow: Flow<Int> = dataStore.data.map { preferences -> preferences[DEBUG_DRAWER_EXPIRE_THRESHOLD_IN_MINUTES] ?: 60 * 24 * 7 }
    // 60 * 5 = 300 seconds, five minutes.
    val sendIntervalInSecondsFlow: Flow<Int> = dataStore.data.map { preferences -> preferences[SEND_INTERVAL_IN_SECONDS] ?: 60 * 5 }
    val debugDrawerSendIntervalInSecondsFlow: Flow<Int> = dataStore.data.map { preferences -> preferences[DEBUG_DRAWER_SEND_INTERVAL_IN_SECONDS] ?: 60 * 5 }
    // 60 * 30 = 1800 seconds, half an hour.
    val visitIntervalInSecondsFlow: Flow<Int> = dataStore.data.map { preferences -> preferences[VISIT_INTERVAL_IN_SECONDS] ?: 60 * 30 }
    val debugDrawerVisitIntervalInSecondsFlow: Flow<Int> = dataStore.data.map { preferences -> preferences[DEBUG_DRAWER_VISIT_INTERVAL_IN_SECONDS] ?: 60 * 30 }

    // Each setter edits exactly one key and suspends until the edit is written. Values are stored
    // as given with no range check, so zero or negative ints reach the flows unchanged.
    suspend fun setIsEnabledByCocos(value: Boolean) {
        dataStore.edit { preferences -> preferences[IS_TRACKING2_ENABLED] = value }
    }

    suspend fun setIsEnabledByDebugDrawer(value: Boolean) {
        dataStore.edit { preferences -> preferences[DEBUG_DRAWER_IS_TRACKING2_ENABLED] = value }
    }

    suspend fun setLogcatCompactFormatByDebugDrawer(value: Boolean) {
        dataStore.edit { preferences -> preferences[DEBUG_DRAWER_IS_TRACKING2_LOGCAT_COMPACT_FORMAT_ENABLED] = value }
    }

    suspend fun setMaxEventCountToStoreByCocos(value: Int) {
        dataStore.edit { preferences -> preferences[MAX_EVENT_COUNT_TO_STORE] = value }
    }

    suspend fun setMaxEventCountToStoreByDebugDrawer(value: Int) {
        dataStore.edit { preferences -> preferences[DEBUG_DRAWER_MAX_EVENT_COUNT_TO_STORE] = value }
    }

    suspend fun setBatchSizeByCocos(value: Int) {
        dataStore.edit { preferences -> preferences[BATCH_SIZE] = value }
    }

    suspend fun setBatchSizeByDebugDrawer(value: Int) {
        dataStore.edit { preferences -> preferences[DEBUG_DRAWER_BATCH_SIZE] = value }
    }

    suspend fun setExpireThresholdInMinutesByCocos(value: Int) {
        dataStore.edit { preferences -> preferences[EXPIRE_THRESHOLD_IN_MINUTES] = value }
    }

    suspend fun setExpireThresholdInMinutesByDebugDrawer(value: Int) {
        dataStore.edit { preferences -> preferences[DEBUG_DRAWER_EXPIRE_THRESHOLD_IN_MINUTES] = value }
    }

    suspend fun setSendIntervalInSecondsByCocos(value: Int) {
        dataStore.edit { preferences -> preferences[SEND_INTERVAL_IN_SECONDS] = value }
    }

    suspend fun setSendIntervalInSecondsByDebugDrawer(value: Int) {
        dataStore.edit { preferences -> preferences[DEBUG_DRAWER_SEND_INTERVAL_IN_SECONDS] = value }
    }

    // Writes the plain visit key read by visitIntervalInSecondsFlow; it is the counterpart of
    // setVisitIntervalInSecondsByDebugDrawer.
    suspend fun setVisitInterval(value: Int) {
        dataStore.edit { preferences -> preferences[VISIT_INTERVAL_IN_SECONDS] = value }
    }

    suspend fun setVisitIntervalInSecondsByDebugDrawer(value: Int) {
        dataStore.edit { preferences -> preferences[DEBUG_DRAWER_VISIT_INTERVAL_IN_SECONDS] = value }
    }
}
