/*
 * Holds two on/off switches for experimental features, the timeline and the MVVM explorer, each
 * kept as a boolean in the same application preferences file as AbTestingConfig. A key that was
 * never written reads as its public default, which is false for both.
 */
package com.meltarix.portal.android.onlinestorage.config

import android.content.Context
import android.content.SharedPreferences

class ExperimentalFeaturesConfig(context: Context) {

    companion object {
        private const val SETTING_EXPERIMENTAL_TIMELINE = "experimental.timeline"

        private const val SETTING_MVVM_EXPLORER = "experimental.mvvmExplorer"

        const val CONFIG_DEFAULT_USE_EXPERIMENTAL_TIMELINE = false

        const val CONFIG_DEFAULT_USE_MVVM_EXPLORER = false
    }

    /**
     * Lazy, so no preferences file is opened until a flag is first read or set.
     */
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(AppSettingsPreferences.APPLICATION_PREFERENCES, Context.MODE_PRIVATE)
    }

    var isExperimentalTimelineEnabled: Boolean
        get() = preferences.getBoolean(SETTING_EXPERIMENTAL_TIMELINE, CONFIG_DEFAULT_USE_EXPERIMENTAL_TIMELINE)
        set(enable) {
            preferences.edit()
                .putBoolean(SETTING_EXPERIMENTAL_TIMELINE, enable)
                .apply()
        }

    var isMVVMExplorerEnabled: Boolean
        get() = preferences.getBoolean(SETTING_MVVM_EXPLORER, CONFIG_DEFAULT_USE_MVVM_EXPLORER)
        set(enable) {
            preferences.edit()
                .putBoolean(SETTING_MVVM_EXPLORER, enable)
                .apply()
        }
}
