/*
 * Keeps three boolean alert-center switches in a Preferences DataStore and exposes them as flows.
 * Each read falls back to false when its key is absent. Each setter writes one key in an edit
 * transaction, so collectors of the matching flow then see the new value. In debug mode the
 * feature is on if either switch is set; otherwise only one switch counts.
 */
package com.meltarix.portal.android.mail.alertcenter.data.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class AlertCenterDataStoreManager(val appContext: Context) {

    private val dataStore: DataStore<Preferences> = appContext.datastore

    val debugDrawerAlertCenterFeatureEnabledFlow: Flow<Boolean> =
        dataStore.data.map { preferences ->
            preferences[DEBUG_DRAWER_ALERT_CENTER_ENABLED] ?: false
        }

    private val cocosAlertCenterFeatureEnabledFlow: Flow<Boolean> =
        dataStore.data.map { preferences ->
            preferences[COCOS_ALERT_CENTER_ENABLED] ?: false
        }

    /**
     * Outside debug this always emits false, whatever is stored, but still emits again on every
     * DataStore change.
     */
    fun isAlertCenterFakeHeaderEnabled(isDebug: Boolean = false): Flow<Boolean> =
        dataStore.data.map { preferences ->
            if (isDebug) {
                preferences[ALERT_CENTER_FAKE_HEADER] ?: false
            } else {
                false
            }
        }

    /**
     * In debug, combine emits once both flows have a value; for example, drawer true and cocos
     * false gives true.
     */
    fun isAlertCenterFeatureEnabled(isDebug: Boolean = false): Flow<Boolean> {
        return if (isDebug) {
            combine(
                debugDrawerAlertCenterFeatureEnabledFlow,
                cocosAlertCenterFeatureEnabledFlow,
            ) { drawerEnabled, cocosEnabled ->
                drawerEnabled || cocosEnabled
            }
        } else {
            // The debug drawer switch is ignored here.
            cocosAlertCenterFeatureEnabledFlow
        }
    }

    suspend fun setCocosAlertCenterFeatureEnabled(isEnabled: Boolean) {
        // edit applies the change atomically and suspends until it is persisted.
        dataStore.edit { settings ->
            settings[COCOS_ALERT_CENTER_ENABLED] = isEnabled
        }
    }

    suspend fun setDebugDrawerAlertCenterFeatureEnabled(isEnabled: Boolean) {
        dataStore.edit { settings ->
            settings[DEBUG_DRAWER_ALERT_CENTER_ENABLED] = isEnabled
        }
    }

    suspend fun setFakeHeaderEnabled(isEnabled: Boolean) {
        dataStore.edit { settings ->
            settings[ALERT_CENTER_FAKE_HEADER] = isEnabled
        }
    }
}
