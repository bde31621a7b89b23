/*
 * Models the rows of the general preferences list as a closed set of item types. Some rows carry
 * display data, such as a string resource title or a theme name. PinProtection and
 * BiometricProtection share GeneralPreferencesSwitchableItem, so their switch state can be read
 * the same way.
 */
package com.meltarix.portal.android.onlinestorage.preferences.general

import androidx.annotation.StringRes

@Suppress("MagicNumber")
sealed class GeneralPreferencesItem {
    data class SubHeading(@StringRes val title: Int) : GeneralPreferencesItem()
    data object UploadQueue : GeneralPreferencesItem()
    data object DownloadQueue : GeneralPreferencesItem()
    data object Divider : GeneralPreferencesItem()
    data class Appearance(val theme: String) : GeneralPreferencesItem()
    data class PinProtection(
        override val isEnabled: Boolean
    ) : GeneralPreferencesItem(), GeneralPreferencesSwitchableItem
    data object SetPin : GeneralPreferencesItem()
    /**
     * isAvailable is tracked apart from isEnabled, so the row can be off without being
     * unavailable.
     */
    data class BiometricProtection(
        override val isEnabled: Boolean,
        val isAvailable: Boolean
    ) : GeneralPreferencesItem(), GeneralPreferencesSwitchableItem

    interface GeneralPreferencesSwitchableItem {
        val isEnabled: Boolean
    }
}
