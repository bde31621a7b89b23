/*
 * Implements CocosConfiguration on top of ModuleCocosContextProvider. The device class string,
 * accounts, package info and app settings are handed to the parent, whose pre-filled builder
 * produces the CocosContext. The endpoint and bundle id come from string resources.
 */
package com.meltarix.portal.android.onlinestorage.preferences.help

import android.content.Context

import com.meltarix.portal.android.cocos.CocosConfiguration
import com.meltarix.portal.android.cocos.model.context.CocosContext
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount
import com.meltarix.portal.android.onlinestorage.config.AppSettingsPreferences
import com.meltarix.portal.android.onlinestorage.config.cocos.ModuleCocosContextProvider
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.PackageInformation

class FaqCocosSetup(
    private val context: Context,
    accounts: Array<OnlineStorageAccount>,
    packageInformation: PackageInformation,
    appSettingsPreferences: AppSettingsPreferences
) : ModuleCocosContextProvider(
    context.resources.getString(R.string.cloud_device_class),
    accounts,
    packageInformation.getPackageInfo(),
    packageInformation,
    appSettingsPreferences
), CocosConfiguration {

    /**
     * A fresh context is built from the pre-filled builder on every access, and nothing is cached
     * here, so each caller gets a new instance.
     */
    override val cocosContext: CocosContext get() {
        return getPreFilledBuilder().build()
    }

    /**
     * Resolved from resources on each read, so the value follows whatever resource set is active
     * for this context.
     */
    override val cocosEndpointUrl: String get() {
        return context.getString(R.string.cloud_generic_cocos_lookup_url)
    }

    override val cocosBundleId: String get() {
        return context.getString(R.string.cloud_faq_cocos_bundleid)
    }
}
