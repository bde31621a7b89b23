/*
 * Stores two boolean feature flags in the app's private shared preferences and exposes them as
 * read-only properties. applyFeatureFlagConfigs takes a feature-flag configuration and writes both
 * flags. When the configuration leaves the share-settings flag null, it falls back to a developer
 * preference. Both reads return false until the flags are first written.
 */
package com.meltarix.portal.android.onlinestorage.config.features

import android.content.Context
import android.content.SharedPreferences

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.edit

import com.meltarix.portal.android.onlinestorage.config.AppSettingsPreferences
import com.meltarix.portal.android.onlinestorage.config.cocos.configuration.FeatureFlagsConfiguration
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences

@StabilityInferred(parameters = 0)
class FeatureFlagsConfigStore(appContext: Context) {

    /**
     * The preferences file is opened lazily on first access rather than when the store is
     * constructed.
     */
    private val preferences: SharedPreferences by lazy {
        appContext.getSharedPreferences(AppSettingsPreferences.APPLICATION_PREFERENCES, Context.MODE_PRIVATE)
    }

    val isShareSettings2Enabled: Boolean
        get() = preferences.getBoolean(KEY_SHARE_SETTINGS2_ENABLED, false)

    val isTracking2Enabled: Boolean
        get() = preferences.getBoolean(KEY_TRACKING_2_ENABLED, false)

    private fun setTracking2Enabled(trackingV2Enabled: Boolean) {
        preferences.edit {
            putBoolean(KEY_TRACKING_2_ENABLED, trackingV2Enabled)
        }
    }

    private fun setShareSettings2Enabled(shareSettingsV2Enabled: Boolean) {
        preferences.edit {
            putBoolean(KEY_SHARE_SETTINGS2_ENABLED, shareSettingsV2Enabled)
        }
    }

    fun applyFeatureFlagConfigs(featureFlags: FeatureFlagsConfiguration, developerPreferences: DeveloperPreferences) {
        // A null tracking flag is stored as false, so it overwrites any earlier true value.
        setTracking2Enabled(featureFlags.tracking2Enabled ?: false)
        val shareSettings2Enabled = featureFlags.isShareSettings2Enabled
        // Null means the configuration does not decide. For example, null plus a developer
        // newShareSettingsEnabled of true stores true.
        if (shareSettings2Enabled == null) {
            setShareSettings2Enabled(developerPreferences.newShareSettingsEnabled)
        } else {
            setShareSettings2Enabled(shareSettings2Enabled)
        }
    }

    companion object {
        /**
         * Stored values are read back under these key strings. Renaming a key leaves earlier
         * values unread, so that flag reverts to false.
         */
        private const val KEY_TRACKING_2_ENABLED = "tracking2Enabled"
        private const val KEY_SHARE_SETTINGS2_ENABLED = "isShareSettings2Enabled"
    }
}
