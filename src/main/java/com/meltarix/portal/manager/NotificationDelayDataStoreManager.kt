package com.meltarix.portal.manager

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Stored delays are in milliseconds, so the default of 0 means notifications are not held back.
 */
private const val DEFAULT_NOTIFICATION_DELAY = 0L // 0 seconds in Milliseconds
/**
 * Negative sentinel, distinct from any real delay, meaning the debug drawer has set no value.
 */
const val DEBUG_DRAWER_DEFAULT_NOTIFICATION_DELAY = -1L // debug drawer default
/**
 * The property delegate keeps one DataStore per process for this file name; opening a second
 * DataStore on the same file would fail.
 */
private val Context.datastore: DataStore<Preferences> by preferencesDataStore(name = "notificationDelay")
private val NOTIFICATION_DELAY = longPreferencesKey("notifications.delay")
private val NOTIFICATION_DELAY_IN_DRAWER = longPreferencesKey("debug.drawer.notifications.delay")

class NotificationDelayDataStoreManager(val appContext: Context) {
    private val dataStore: DataStore<Preferences> by lazy { appContext.datastore }

    /**
     * Flow of the notification delay set from the debug drawer.
     */
    val debugDrawerNotificationDelayFlow: Flow<Long>
        get() = dataStore.data.map { settings ->
            settings[NOTIFICATION_DELAY_IN_DRAWER] ?: DEBUG_DRAWER_DEFAULT_NOTIFICATION_DELAY
        }

    /**
     * Flow of the notification delay.
     */
    val notificationDelayFlow: Flow<Long>
        get() = dataStore.data.map { settings ->
            settings[NOTIFICATION_DELAY] ?: DEFAULT_NOTIFICATION_DELAY
        }

    /**
     * Stores the notification delay.
     */
    suspend fun setNotificationDelay(notificationDelayInMiles: Long) {
        // The edit is atomic and suspends until written, and both flows then emit the new value.
        dataStore.edit { settings ->
            settings[NOTIFICATION_DELAY] = notificationDelayInMiles
        }
    }

    /**
     * Stores the notification delay set from the debug drawer; null stores the debug drawer default.
     */
    suspend fun setNotificationDelayByDrawer(notificationDelayInMilesFromDrawer: Long?) {
        // A null argument writes -1, the same value as the drawer default, so reading it back
        // matches the state where the key was never written.
        dataStore.edit { settings ->
            settings[NOTIFICATION_DELAY_IN_DRAWER] = notificationDelayInMilesFromDrawer ?: -1
        }
    }
}
