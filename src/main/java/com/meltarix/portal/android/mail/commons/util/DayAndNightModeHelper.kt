/*
 * Maps the stored "theme" preference ("0" system, "1" day, "2" night) to AppCompat night modes,
 * reports whether the UI counts as dark, and supplies the summary text for the theme
 * ListPreference. Each method reads the setting afresh from the default shared preferences, so
 * changes take effect without recreating the helper. Only applyTheme changes the app's night mode;
 * the other methods just read.
 */
package com.meltarix.portal.android.mail.commons.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration

import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.ListPreference
import androidx.preference.Preference.SummaryProvider
import androidx.preference.PreferenceManager

import com.meltarix.portal.android.commons.R
import com.meltarix.portal.android.lib.brand.BrandHelper

@SuppressLint("PrivateResource")
class DayAndNightModeHelper(private val context: Context) : SummaryProvider<ListPreference> {
    companion object {
        const val PREFERENCE_THEME = "theme"

        const val PREFERENCE_VALUE_THEME_SYSTEM = "0"
        const val PREFERENCE_VALUE_THEME_FORCE_DAY = "1"
        const val PREFERENCE_VALUE_THEME_FORCE_NIGHT = "2"
    }

    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    @JvmOverloads
    fun applyTheme(newMode: String = getCurrentSetting()) {
        val mode = when (newMode) {
            PREFERENCE_VALUE_THEME_FORCE_DAY -> AppCompatDelegate.MODE_NIGHT_NO
            PREFERENCE_VALUE_THEME_FORCE_NIGHT -> AppCompatDelegate.MODE_NIGHT_YES
            else /*PREFERENCE_VALUE_THEME_SYSTEM*/ -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }

        AppCompatDelegate.setDefaultNightMode(mode)
    }

    /**
     * Forced day and unknown stored values report light; only the system setting consults the
     * configuration's night bits.
     */
    fun isInDarkMode(): Boolean {
        if (getCurrentSetting() == PREFERENCE_VALUE_THEME_FORCE_NIGHT) {
            return true
        }

        if (getCurrentSetting() == PREFERENCE_VALUE_THEME_SYSTEM) {
            // If resources or the configuration are null, this reports light.
            return context.resources?.configuration?.let { config ->
                (config.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            } ?: false
        }

        return false
    }

    /**
     * Brand ids 0, 2, 3, 5 and 6 always count as dark, while id 1 and any other id follow
     * isInDarkMode.
     */
    fun isBrandColorDark(): Boolean {
        val appSpecificBrand = BrandHelper.detectBrand(context.packageName)

        return when (appSpecificBrand) {
            0 -> true
            1 -> isInDarkMode()
            2,
            3 -> true
            5,
            6 -> true
            else -> isInDarkMode()
        }
    }

    /**
     * A missing key and a stored null both fall back to "0", the system setting.
     */
    private fun getCurrentSetting() = preferences.getString(PREFERENCE_THEME, PREFERENCE_VALUE_THEME_SYSTEM) ?: PREFERENCE_VALUE_THEME_SYSTEM

    /**
     * Uses the stored setting rather than the preference argument, so unknown values show the
     * system-settings text.
     */
    override fun provideSummary(preference: ListPreference): CharSequence = when (getCurrentSetting()) {
        PREFERENCE_VALUE_THEME_SYSTEM -> context.getString(R.string.pref_text_appearance_system_settings)
        PREFERENCE_VALUE_THEME_FORCE_DAY -> context.getString(R.string.pref_text_appearance_light_theme)
        PREFERENCE_VALUE_THEME_FORCE_NIGHT -> context.getString(R.string.pref_text_appearance_dark_theme)
        else -> context.getString(R.string.pref_text_appearance_system_settings)
    }
}
