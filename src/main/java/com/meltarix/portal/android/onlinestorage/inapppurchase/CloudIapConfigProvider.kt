/*
 * Builds a fresh CloudIapConfig on demand by wrapping an IapCocosConfiguration made from the
 * injected context, account list, package data and settings.
 */
package com.meltarix.portal.android.onlinestorage.inapppurchase

import android.content.Context

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.config.AppSettingsPreferences
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.PackageInformation

class CloudIapConfigProvider(
    private val context: Context,
    private val onlineStorageAccountManager: OnlineStorageAccountManager,
    private val packageInformation: PackageInformation,
    private val appSettingsPreferences: AppSettingsPreferences
) {
    /**
     * The account list is copied to an array when this is called, so accounts added later need
     * another call.
     */
    fun generateIapConfig(): CloudIapConfig {
        return CloudIapConfig(
            IapCocosConfiguration(
                context,
                onlineStorageAccountManager.listOfAccounts.toTypedArray(),
                packageInformation,
                appSettingsPreferences
            )
        )
    }
}
