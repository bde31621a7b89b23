/*
 * Stores a development-mode flag in the same preferences file that AppSettingsPreferences uses,
 * opened lazily. The flag reads false until it is set.
 */
package com.meltarix.portal.android.onlinestorage.config

import android.content.Context
import android.content.SharedPreferences

class DevelopmentConfig(context: Context) {

    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(AppSettingsPreferences.APPLICATION_PREFERENCES, Context.MODE_PRIVATE)
    }

    companion object {
        private const val DEVELOPMENT_MODE = "development.config.is.development.mode.on"
    }

    fun isDevelopmentModeOn(): Boolean {
        return preferences.getBoolean(DEVELOPMENT_MODE, false)
    }

    fun setDevelopmentModeOn(enable: Boolean) {
        // apply() updates the in-memory value at once and writes to disk in the background, so an
        // immediate isDevelopmentModeOn call sees the new value.
        preferences.edit().putBoolean(DEVELOPMENT_MODE, enable).apply()
    }
}
