/*
 * Assembles the in-app purchase Cocos configuration from app resources, account preferences,
 * pay-mail customer status and package metadata. Each call to getCocosConfiguration creates a new
 * MailCocosConfigProvider from the current preferences and customer status. It pairs that provider
 * with the lookup URL from resources and returns the result only when a bundle id is configured.
 */
package com.meltarix.portal.cocosconfig.iap

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.cocos.CocosConfiguration
import com.meltarix.portal.cocosconfig.CocosBucketProvider
import com.meltarix.portal.cocosconfig.MailCocosConfigProvider
import com.meltarix.portal.helper.VersionCodeProvider
import com.meltarix.portal.mail.R
import com.meltarix.portal.manager.PayMailManager
import timber.log.Timber

class IAPConfigurationProvider(
    private val context: Context,
    private val preferences: Preferences,
    private val versionCodeProvider: VersionCodeProvider,
    private val payMailManager: PayMailManager,
    private val cocosBucketProvider: CocosBucketProvider
) {

    fun getCocosConfiguration(): CocosConfiguration? {
        val cocosLookUpUrl = context.getString(R.string.cocosLookUpURL)
        val mailCocosConfigProvider = MailCocosConfigProvider(
            context.resources
                .getString(R.string.deviceclass),
            payMailManager.isPayMailCustomer(),
            preferences.accounts,
            packageInfo,
            versionCodeProvider,
            preferences,
            cocosBucketProvider
        )
        val iapCocosConfiguration = IAPCocosConfiguration(context, cocosLookUpUrl, mailCocosConfigProvider)
        // Returns null when the bundle id string resource is empty, so callers must treat null as
        // meaning no configuration is available.
        return if (iapCocosConfiguration.cocosBundleId.isNotEmpty()) iapCocosConfiguration else null
    }

    private val packageInfo: PackageInfo?
        get() {
            // This getter queries the package manager on every access. If the app's own package
            // cannot be found, the error is logged and null is handed to the config provider
            // instead of failing.
            return try {
                context.packageManager.getPackageInfo(context.packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                Timber.e(e, "Could not retrieve package info of our app")
                null
            }
        }
}
