/*
 * Supplies the endpoint, bundle ID and request context for product lookups against the Cocos
 * service. It passes the cloud device class string, the accounts, the package info and the
 * settings up to ModuleCocosContextProvider, whose pre-filled builder then yields the context.
 */
package com.meltarix.portal.android.onlinestorage.inapppurchase

import android.content.Context

import com.meltarix.portal.android.cocos.CocosConfiguration
import com.meltarix.portal.android.cocos.model.context.CocosContext
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount
import com.meltarix.portal.android.onlinestorage.config.AppSettingsPreferences
import com.meltarix.portal.android.onlinestorage.config.cocos.ModuleCocosContextProvider
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.PackageInformation

/**
 * Provides the configuration to get products from Cocos Service.
 *
 * @property context the Android context.
 */
class IapCocosConfiguration(
    private val context: Context,
    accounts: Array<OnlineStorageAccount>,
    packageInformation: PackageInformation,
    appSettingsPreferences: AppSettingsPreferences
) : ModuleCocosContextProvider(
    context.resources.getString(R.string.cloud_device_class),
    accounts,
    packageInformation.packageInfo,
    packageInformation,
    appSettingsPreferences
), CocosConfiguration {

    /**
     * This is a custom getter, so every read builds a new CocosContext from the builder instead of
     * caching one.
     */
    override val cocosContext: CocosContext get() = getPreFilledBuilder().build()
    /**
     * Both strings are read from resources on each access.
     */
    override val cocosEndpointUrl: String get() = context.getString(R.string.cloud_generic_cocos_lookup_url)
    override val cocosBundleId: String get() = context.getString(R.string.cloud_iap_cocos_bundle_id)
}
