/*
 * Answers the mail list's feature and advertising questions by delegating to feature toggles, the
 * paid mail manager, an upsell feature, a brand matcher and per-account remote configs. Remote
 * configs are reached through a dagger Lazy, so the repository is only created when an ad or
 * banner query first runs. The class holds no mutable state of its own.
 */
package com.meltarix.portal.ui.maillist

import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException
import com.meltarix.portal.android.mail.account.interfaces.AccountInterfaceJava
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.AdvertisingIdentityConfig
import com.meltarix.portal.featuretoggle.FeatureEnum
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.featuretoggle.features.AccountValue
import com.meltarix.portal.featuretoggle.features.UpsellFeature
import com.meltarix.portal.mail.maillist.FeatureManagerModuleAdapter
import com.meltarix.portal.manager.PayMailManager
import com.meltarix.portal.ui.smartinbox.SmartInboxAccountBrandMatcher

import dagger.Lazy

import timber.log.Timber

class FeatureManagerModuleAdapterImpl(
    private val featureManager: FeatureManager,
    private val preferences: Preferences,
    private val payMailManager: PayMailManager,
    private val remoteConfigsRepository: Lazy<RemoteConfigsRepository>,
    private val smartInboxAccountBrandMatcher: SmartInboxAccountBrandMatcher,
    private val upsellFeature: UpsellFeature
) : FeatureManagerModuleAdapter {

    /**
     * Wraps the raw id in an AccountValue so the upsell feature can evaluate it.
     */
    override suspend fun isUpsellPossible(accountId: Long): Boolean {
        return upsellFeature.isUpsellPossible(AccountValue.from(accountId))
    }

    override fun isSwipe2UpsellFeatureActivatedForAccount(accountId: Long): Boolean {
        return featureManager.isFeatureActivatedForAccount(accountId, FeatureEnum.SWIPE_2_UPSELL)
    }

    override val isAdFreeCustomer: Boolean
        get() = payMailManager.isAdFreeCustomer

    /**
     * Returns true as soon as any available account's advertising config enables Google inbox ads;
     * with no accounts, or none enabled, the result is false.
     */
    override suspend fun isGoogleInboxAdFeatureEnabled(): Boolean {
        // The debug switch is a constant false, so the account loop always runs.
        if (isGoogleAdsDisabledForDebugging()) {
            return false
        }

        val accounts = preferences.availableAccounts

        for (account in accounts) {
            try {
                val config = remoteConfigsRepository.get().getUserConfig(
                    account.uuid,
                    AdvertisingIdentityConfig::class
                )
                if (config.isGoogleInboxAdEnabled) {
                    return true
                }
            } catch (e: AccountUnavailableException) {
                Timber.w(e, "Skipping unavailable account while evaluating Google inbox ads")
            }
        }

        return false
    }

    private fun isGoogleAdsDisabledForDebugging() = false

    /**
     * The argument must be an Account; a null or any other implementation fails the cast with an
     * exception.
     */
    override fun isSmartInboxSetupFeatureEnabled(account: AccountInterfaceJava?): Boolean {
        return smartInboxAccountBrandMatcher.isAccountSupported(account as Account)
    }

    /**
     * A null uuid throws at the !! before any config is fetched; the Google banner check below
     * behaves the same way.
     */
    override suspend fun isSmadiHtmlBannerEnabled(accountUuid: String?): Boolean {
        return remoteConfigsRepository.get()
            .getUserConfig(accountUuid!!, AdvertisingIdentityConfig::class)
            .isHtmlBannerEnabled
    }

    override suspend fun isSmadiGoogleBannerEnabled(accountUuid: String?): Boolean {
        return remoteConfigsRepository.get()
            .getUserConfig(accountUuid!!, AdvertisingIdentityConfig::class)
            .isGoogleBannerEnabled
    }

    override val isPersonalizedEntryPointsEnabled: Boolean
        get() = featureManager.isFeatureEnabled(FeatureEnum.PERSONALIZED_ENTRY_POINTS)
}
