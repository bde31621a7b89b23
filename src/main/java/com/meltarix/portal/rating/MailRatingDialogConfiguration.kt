/*
 * Supplies the setup for fetching the rating dialog's remote configuration: a fixed endpoint, a
 * bundle id read from string resources, and a context built on demand. Device, account, package
 * and bucket data go into a MailCocosConfigProvider once, at construction. Each read of
 * cocosContext takes that provider's pre-filled builder, adds the rating dialog properties and
 * builds the result. The user agent and UI app header are only held and handed back.
 */
package com.meltarix.portal.rating

import android.content.Context
import android.content.pm.PackageInfo

import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.cocos.CocosConfiguration
import com.meltarix.portal.android.cocos.model.context.CocosContext
import com.meltarix.portal.android.rating.backend.RatingDialogPropertiesProvider
import com.meltarix.portal.android.rating.backend.RatingDialogStorage
import com.meltarix.portal.cocosconfig.CocosBucketProvider
import com.meltarix.portal.cocosconfig.MailCocosConfigProvider
import com.meltarix.portal.database.providers.clients.AccountProviderClient
import com.meltarix.portal.helper.VersionCodeProvider
import com.meltarix.portal.stats.AppStats

import de.alritor.mobile.android.mail.R

class MailRatingDialogConfiguration(
    private val context: Context,
    private val defaultUserAgent: String,
    private val xUiAppHeader: String,
    private val endpointUrl: String,
    deviceClass: String,
    isPayCustomer: Boolean,
    hasActiveAdFreeSubscription: Boolean = false,
    hashedAccountIds: Array<Account>,
    packageInfo: PackageInfo?,
    versionCodeProvider: VersionCodeProvider,
    accountProviderClient: AccountProviderClient,
    preferences: Preferences,
    private val appStats: AppStats,
    cocosBucketProvider: CocosBucketProvider
) : CocosConfiguration {
    /**
     * Created once per instance, so the device, customer, account and version data it receives
     * stay fixed for this object's life.
     */
    private val mailCocosConfigProvider = MailCocosConfigProvider(
        deviceClass,
        isPayCustomer,
        hashedAccountIds,
        packageInfo,
        versionCodeProvider,
        preferences,
        cocosBucketProvider
    )

    /**
     * A getter, so each read builds a new context that includes the current app start count and
     * stored rating state.
     */
    override val cocosContext: CocosContext get() {
        val builder = mailCocosConfigProvider.preFilledBuilder
        builder.putGeneralProperty("ratingDialog",
            RatingDialogPropertiesProvider(RatingDialogStorage(context), appStats.getAppStartCount())
                .createRatingDialogProperties()
        )
        return builder.build()
    }

    override val cocosEndpointUrl: String get() = endpointUrl

    override val cocosBundleId: String get() = context.getString(R.string.ratingDialogCocosBundleId)

    fun getXUiAppHeader(): String = xUiAppHeader

    fun getDefaultUserAgent() = defaultUserAgent
}
