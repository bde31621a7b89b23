package com.meltarix.portal.android.onlinestorage.utils.drawing

import android.app.Activity
import android.util.TypedValue

import androidx.core.content.ContextCompat

import com.meltarix.portal.android.onlinestorage.module.R

/**
 * A singleton for resolving what color should be used as storage usage indicator.
 */
object StorageIndicatorColorProvider {

    /**
     * The bands are percentages: 0–74 is Normal, 75–94 is Moderate, and 95 or more is Full.
     */
    private const val NORMAL_COLOR_UPPER_THRESHOLD = 75
    private const val MODERATE_COLOR_UPPER_THRESHOLD = 95

    /**
     * Resolves what color to use based on the actual storage usage.
     *
     * @param[activity] the current top activity.
     * @param[usedStoragePercentage] the used storage percentage.
     * @return color to be used for the storage usage indicator.
     */
    @JvmStatic
    fun provideStorageUsageColor(activity: Activity, usedStoragePercentage: Int): Int {
        var colorSwitch: Int
        val typedValue = TypedValue()
        // One TypedValue is reused. colorSecondary is read out before the second resolve
        // overwrites it.
        activity.theme.resolveAttribute(R.attr.colorSecondary, typedValue, true)
        val colorSecondary = typedValue.data
        activity.theme.resolveAttribute(R.attr.colorError, typedValue, true)
        val colorError = typedValue.data
        val storageLevel = resolveStorageLevel(usedStoragePercentage)
        colorSwitch = when (storageLevel) {
            StorageLevel.Normal -> colorSecondary
            // The Moderate color comes from a fixed color resource, not a theme attribute.
            StorageLevel.Moderate -> ContextCompat.getColor(activity, R.color.cloud_account_info_storage_moderate)
            StorageLevel.Full -> colorError
        }
        return colorSwitch
    }

    /**
     * Resolves the current storage level based on used storage percentage.
     *
     * @param[usedStoragePercentage] the used storage percentage.
     * @return [StorageLevel] for the current storage usage.
     */
    @JvmStatic
    fun resolveStorageLevel(usedStoragePercentage: Int): StorageLevel {
        return when {
            // Bounds are exclusive, so 75 is already Moderate. Negative values count as Normal,
            // and values over 100 count as Full.
            usedStoragePercentage < NORMAL_COLOR_UPPER_THRESHOLD -> StorageLevel.Normal
            usedStoragePercentage < MODERATE_COLOR_UPPER_THRESHOLD -> StorageLevel.Moderate
            else -> StorageLevel.Full
        }
    }

    /**
     * Converts [storageLevel] to its analytics variant.
     *
     * @return the [storageLevel] analytics variant.
     */
    @JvmStatic
    fun toAnalyticsVariant(storageLevel: StorageLevel): String {
        // These strings are analytics values. Renaming them changes the reported data.
        return when (storageLevel) {
            StorageLevel.Normal -> "green"
            StorageLevel.Moderate -> "yellow"
            StorageLevel.Full -> "red"
        }
    }
}
