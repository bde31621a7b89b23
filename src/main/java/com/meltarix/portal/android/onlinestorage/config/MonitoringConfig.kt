/*
 * Reads and writes monitoring switches kept in the app-wide private SharedPreferences file; each
 * getter reads the store afresh, so a value saved elsewhere shows on the next access.
 */
package com.meltarix.portal.android.onlinestorage.config

import android.content.Context
import android.content.SharedPreferences

class MonitoringConfig(val context: Context) {

    /**
     * Opened on first use rather than at construction.
     */
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(AppSettingsPreferences.APPLICATION_PREFERENCES, Context.MODE_PRIVATE)
    }

    /**
     * Both flags read false until a value has been stored.
     */
    val isAppMonEnabled: Boolean
        get() = preferences.getBoolean(KEY_IS_APPMON_ENABLED, false)

    val isMonitoringEnabled: Boolean
        get() = preferences.getBoolean(KEY_IS_MONITORING_ENABLED, false)

    /**
     * apply() updates the in-memory value at once and writes to disk in the background, so
     * isAppMonEnabled returns the new value straight away.
     */
    fun enableAppMon(isAppMonEnabled: Boolean) =
        preferences.edit().putBoolean(KEY_IS_APPMON_ENABLED, isAppMonEnabled).apply()

    companion object {
        private const val KEY_IS_APPMON_ENABLED = "monitoring.isAppMonEnabled"
        private const val KEY_IS_MONITORING_ENABLED = "monitoring.isMonitoringEnabled"
    }
}
