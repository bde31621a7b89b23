/*
 * Saves the chosen theme mode string in the default shared preferences and maps it to an AppCompat
 * night mode. Calling applyDayNightMode with no argument reapplies the stored value, or
 * follow-system when none is stored.
 */
package com.meltarix.portal.android.onlinestorage.utils

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import androidx.preference.PreferenceManager

class DayAndNightModeHelper(context: Context) {
    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    @JvmOverloads
    fun applyDayNightMode(newMode: String = getDayNightMode()) {
        val editor = preferences.edit()

        editor.putString(PREF_KEY_THEME, newMode)
        // apply writes to disk in the background, but getDayNightMode sees the new value at once
        // through the in-memory preferences.
        editor.apply()

        // Any other string maps to follow-system, though that string has already been saved as it
        // was.
        val mode = when (newMode) {
            PREFERENCE_VALUE_MODE_SYSTEM -> MODE_NIGHT_FOLLOW_SYSTEM
            PREFERENCE_VALUE_MODE_FORCE_DAY -> MODE_NIGHT_NO
            PREFERENCE_VALUE_MODE_FORCE_NIGHT -> MODE_NIGHT_YES
            else -> MODE_NIGHT_FOLLOW_SYSTEM
        }

        // Apply the night mode on the main thread
        Handler(Looper.getMainLooper()).post {
            // Posted even when already on the main thread, so the mode changes only after this
            // method has returned.
            AppCompatDelegate.setDefaultNightMode(mode)
        }


    }

    fun getDayNightMode(): String {
        // getString is nullable; the elvis also covers a null stored under the key.
        return preferences.getString(PREF_KEY_THEME, PREFERENCE_VALUE_MODE_SYSTEM) ?: PREFERENCE_VALUE_MODE_SYSTEM
    }

    companion object {
        private const val PREF_KEY_THEME = "cloud_theme"

        const val PREFERENCE_VALUE_MODE_SYSTEM = "0"
        const val PREFERENCE_VALUE_MODE_FORCE_DAY = "1"
        const val PREFERENCE_VALUE_MODE_FORCE_NIGHT = "2"
    }
}
