package com.meltarix.portal.android.remoteconfig

/**
 * Keys for the shared preferences file that holds the debug settings visibility flag.
 */
object DebugSettingsPreferenceKeys {
    /**
     * Constant for the name of the settings file
     */
    const val PREFERENCES_FILE_NAME = "GeneralPreferencePreferences"

    /**
     * Key which defines whether the debug settings are shown or not
     */
    const val KEY_DEBUG_SETTINGS_VISIBLE = "debug_settings_visible"
}
