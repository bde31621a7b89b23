/*
 * Builds the CocosConfiguration used for rating-dialog lookups as a MailRatingDialogConfiguration.
 * It combines string resources, this app's package info, the HTTP user agent and a header from
 * HeaderProvider. It adds the customer's paid and ad-free status, plus the injected account,
 * preference, stats and bucket collaborators. The cocosConfiguration getter reads the resources
 * and package info on every access and hands them to createConfiguration, so each read produces a
 * new object built from current state.
 */
package com.meltarix.portal.worker

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.cocos.CocosConfiguration
import com.meltarix.portal.android.lib.rest.HeaderProvider
import com.meltarix.portal.billing.BillingProduct
import com.meltarix.portal.billing.BillingUserInventory
import com.meltarix.portal.cocosconfig.CocosBucketProvider
import com.meltarix.portal.database.providers.clients.AccountProviderClient
import com.meltarix.portal.helper.VersionCodeProvider
import com.meltarix.portal.manager.PayMailManager
import com.meltarix.portal.rating.MailRatingDialogConfiguration
import com.meltarix.portal.stats.AppStats

import dagger.Reusable

import de.alritor.mobile.android.mail.R

import timber.log.Timber

@Reusable
class RatingConfigurationProvider(
    private val context: Context,
    private var preferences: Preferences,
    private var versionCodeProvider: VersionCodeProvider,
    private var accountProviderClient: AccountProviderClient,
    private var payMailManager: PayMailManager,
    private var cocosBucketProvider: CocosBucketProvider,
    private var appStats: AppStats,
    private var billingUserInventory: BillingUserInventory
) {
    /**
     * Recomputed on each read rather than cached, so pay-mail status, ad-free ownership and
     * accounts are the values current at that moment; RatingDialogWorker reads it once per run.
     */
    internal val cocosConfiguration: CocosConfiguration
        get() {
            val lookupUrl: String = context.getString(R.string.cocosLookUpURL)
            val deviceClass: String = context.resources.getString(R.string.deviceclass)
            val packageInfo: PackageInfo
            try {
                // Flags 0 asks only for the basic PackageInfo fields of this app's own package.
                packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                Timber.e(e, "Could not retrieve package info of our app")
                // If the lookup fails, a configuration is still built with a null PackageInfo, so
                // callers of this getter do not see NameNotFoundException.
                return createConfiguration(null, lookupUrl, deviceClass)
            }
            return createConfiguration(packageInfo, lookupUrl, deviceClass)
        }

    private fun createConfiguration(
        packageInfo: PackageInfo?,
        lookupUrl: String,
        deviceClass: String
    ): CocosConfiguration {
        // The JVM "http.agent" property may be unset, in which case the literal "unknown" is
        // passed as the user agent; argument order must match the MailRatingDialogConfiguration
        // constructor.
        return MailRatingDialogConfiguration(
            context,
            System.getProperty("http.agent") ?: "unknown",
            HeaderProvider(context).getXuiAppHeader(),
            lookupUrl,
            deviceClass,
            payMailManager.isPayMailCustomer(),
            billingUserInventory.hasProduct(BillingProduct.ADFREE),
            preferences.accounts,
            packageInfo,
            versionCodeProvider,
            accountProviderClient,
            preferences,
            appStats,
            cocosBucketProvider
        )
    }
}
