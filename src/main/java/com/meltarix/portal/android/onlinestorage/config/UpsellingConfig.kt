/*
 * Reads and writes upselling settings kept in the application preferences file: whether OTT
 * upselling is used, the upselling percentage and its increment. Getters fall back to the
 * companion defaults when a key has never been written, and setters write asynchronously with
 * apply(). ApplyAppSettingsCommand sets the two percentage values from remote configuration.
 */
package com.meltarix.portal.android.onlinestorage.config

import android.content.Context
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import com.meltarix.portal.android.onlinestorage.modules.HostBuildConfig

/**
 * Constants to be used to determine Online Storage's upselling percentage.
 */
class UpsellingConfig(
    context: Context,
    val developerPreferences: DeveloperPreferences,
    val hostApi: HostApi
) {

    /**
     * Opened on first access, so constructing the class does not touch storage.
     */
    private val preferences by lazy {
        context.getSharedPreferences(AppSettingsPreferences.APPLICATION_PREFERENCES, Context.MODE_PRIVATE)
    }

    val isUsingOttUpselling: Boolean
        get() {
            // In a debug build with the developer force-IAP option on, the stored flag is bypassed
            // and false is returned.
            return if (HostBuildConfig.isDebug() && developerPreferences.getForceIap()) {
                // Debug helper: force IAP upselling for testing purposes.
                false
            } else {
                preferences.getBoolean(SETTING_UPSELLING_USE_OTT_UPSELL, SETTING_UPSELLING_USE_OTT_UPSELL_DEFAULT)
            }
        }

    /**
     * Upselling percentage based on online storage usage.
     */
    var upsellingPercentage: Int
        get() = preferences.getInt(SETTING_UPSELLING_PERCENTAGE, CONFIG_DEFAULT_NOTIFICATION_UPSELLING_PERCENTAGE)
        set(value) = preferences.edit().putInt(SETTING_UPSELLING_PERCENTAGE, value).apply()

    /**
     * Upselling percentage increment.
     */
    var upsellingPercentageIncrement: Int
        get() = preferences.getInt(SETTING_UPSELLING_PERCENTAGE_INCREMENT, CONFIG_DEFAULT_NOTIFICATION_UPSELLING_PERCENTAGE_INCREMENT)
        set(value) = preferences.edit().putInt(SETTING_UPSELLING_PERCENTAGE_INCREMENT, value).apply()

    fun setUsingOttUpselling(use: Boolean?) {
        // A null argument is stored as false, the same value the getter returns when nothing has
        // been stored.
        preferences.edit().putBoolean(SETTING_UPSELLING_USE_OTT_UPSELL, use ?: false).apply()
    }

    companion object {
        /**
         * default values
         */
        const val CONFIG_DEFAULT_NOTIFICATION_UPSELLING_PERCENTAGE = 80
        /**
         * With nothing stored, upsellingPercentage reads 80 and upsellingPercentageIncrement reads
         * 5.
         */
        const val CONFIG_DEFAULT_NOTIFICATION_UPSELLING_PERCENTAGE_INCREMENT = 5

        private const val SETTING_UPSELLING_PERCENTAGE = "upselling.percentage"
        private const val SETTING_UPSELLING_PERCENTAGE_INCREMENT = "upselling.percentage_increment"
        private const val SETTING_UPSELLING_USE_OTT_UPSELL = "upselling.use_ott_upsell"
        private const val SETTING_UPSELLING_USE_OTT_UPSELL_DEFAULT = false
    }
}
