/*
 * Builds a new PCL configuration on each call from app resources, the installed package info, and
 * the pay-mail status and accounts passed in. The lookup URL and device class come from string
 * resources. If the package info lookup fails, the failure is logged and null is passed on instead
 * of throwing. The resulting MailPclConfiguration wraps a MailCocosConfigProvider, which combines
 * these values with the injected preferences, version code provider and bucket provider.
 */
package com.meltarix.portal.pcl

import android.content.Context
import android.content.pm.PackageManager
import com.meltarix.android.pcl.controller.CocosPCLConfiguration
import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.cocosconfig.CocosBucketProvider
import com.meltarix.portal.cocosconfig.MailCocosConfigProvider
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.helper.VersionCodeProvider
import com.meltarix.portal.mail.R
import com.meltarix.portal.manager.PayMailManager
import com.meltarix.portal.smartinbox.SmartInboxViewCounter
import timber.log.Timber

class PclConfigurationProvider(
    private var context: Context,
    private var preferences: Preferences,
    private var versionCodeProvider: VersionCodeProvider,
    private var smartInboxViewCounter: SmartInboxViewCounter,
    private var cocosBucketProvider: CocosBucketProvider,
    private var featureManager: FeatureManager
) {

    internal fun getPclConfiguration(
        payMailManager: PayMailManager,
        accounts: Array<Account>
    ): CocosPCLConfiguration {
        val pclUrl: String = context.getString(R.string.cocosLookUpURL)
        val deviceClass = context.resources.getString(R.string.deviceclass)
        val appPackageInfo = try {
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.e(e, "Could not retrieve package info of our app")
            null
        }

        return MailPclConfiguration(
            pclUrl,
            smartInboxViewCounter,
            featureManager,
            MailCocosConfigProvider(
                deviceClass,
                payMailManager.isPayMailCustomer,
                accounts,
                appPackageInfo,
                versionCodeProvider,
                preferences,
                cocosBucketProvider
            )
        )
    }
}
