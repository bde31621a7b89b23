/*
 * Defines the closed set of rows a settings list can show: one row carrying data for each account,
 * plus fixed entries and a divider.
 */
package com.meltarix.portal.android.onlinestorage.preferences.settings

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount

sealed class SettingsItem {
    object Divider : SettingsItem()

    data class Account(
        val account: OnlineStorageAccount
    ) : SettingsItem()

    object AccountManagement : SettingsItem()
    object General : SettingsItem()
    object Notifications : SettingsItem()
    object Debug : SettingsItem()
}
