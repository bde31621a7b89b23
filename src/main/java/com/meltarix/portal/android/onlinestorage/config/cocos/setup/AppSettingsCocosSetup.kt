/*
 * Supplies the CocosConfiguration for app settings. The device class, lookup URL and bundle id
 * come from string resources, and packageInfo comes from packageInformation. The context is built
 * through the inherited pre-filled builder, so brand detection runs only when that packageInfo is
 * non-null.
 */
package com.meltarix.portal.android.onlinestorage.config.cocos.setup

import android.content.Context

import com.meltarix.portal.android.cocos.CocosConfiguration
import com.meltarix.portal.android.cocos.model.context.CocosContext
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount
import com.meltarix.portal.android.onlinestorage.config.AppSettingsPreferences
import com.meltarix.portal.android.onlinestorage.config.cocos.ModuleCocosContextProvider
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.PackageInformation

class AppSettingsCocosSetup(
    private val context: Context,
    accounts: Array<OnlineStorageAccount>,
    packageInformation: PackageInformation,
    appSettingsPreferences: AppSettingsPreferences
) : ModuleCocosContextProvider(context.resources.getString(R.string.cloud_device_class), accounts, packageInformation.packageInfo, packageInformation, appSettingsPreferences),
    CocosConfiguration {

    /**
     * Has no backing field, so each read builds a new context and picks up the current locale,
     * accounts state and stored bucket.
     */
    override val cocosContext: CocosContext
        get() = getPreFilledBuilder().build()

    /**
     * Read from resources on every access rather than cached.
     */
    override val cocosEndpointUrl: String
        get() = context.getString(R.string.cloud_generic_cocos_lookup_url)

    override val cocosBundleId: String
        get() = context.getString(R.string.cloud_app_settings_cocos_bundle_id)

}
