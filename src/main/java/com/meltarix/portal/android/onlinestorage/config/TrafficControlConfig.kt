/*
 * Holds two upper limits for backoff waits, hard and soft, in the app-wide private preferences
 * file, falling back to built-in defaults until a value is saved; each getter reads the store on
 * every access.
 */
package com.meltarix.portal.android.onlinestorage.config

import android.content.Context
import android.content.SharedPreferences

class TrafficControlConfig(context: Context) {

    companion object {
        private const val SETTING_MAXIMUM_HARD_BACKOFF_TIME = "traffic.control.max.hard.backoff.time.seconds"
        private const val SETTING_MAXIMUM_SOFT_BACKOFF_TIME = "traffic.control.max.soft.backoff.time.seconds"

        /**
         * Defaults in seconds, matching the key suffix: 120 for hard backoff, 8 for soft.
         */
        const val CONFIG_DEFAULT_MAXIMUM_HARD_BACKOFF_TIME = 120
        const val CONFIG_DEFAULT_MAXIMUM_SOFT_BACKOFF_TIME = 8
    }

    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(AppSettingsPreferences.APPLICATION_PREFERENCES, Context.MODE_PRIVATE)
    }

    var maximumHardBackoffTime: Int
        get() {
            return preferences.getInt(SETTING_MAXIMUM_HARD_BACKOFF_TIME, CONFIG_DEFAULT_MAXIMUM_HARD_BACKOFF_TIME)
        }
        set(value) {
            // Any Int is stored as given, with no range check; apply() saves asynchronously, but
            // the next get already sees the new value.
            preferences.edit().putInt(SETTING_MAXIMUM_HARD_BACKOFF_TIME, value).apply()
        }

    var maximumSoftBackoffTime: Int
        get() {
            return preferences.getInt(SETTING_MAXIMUM_SOFT_BACKOFF_TIME, CONFIG_DEFAULT_MAXIMUM_SOFT_BACKOFF_TIME)
        }
        set(value) {
            preferences.edit().putInt(SETTING_MAXIMUM_SOFT_BACKOFF_TIME, value).apply()
        }
}
