/*
 * Decides whether an interstitial may be shown for an account and hands out the ad manager.
 * isInterstitialAllowed rejects ad-free users, invalid accounts and accounts whose flag is off. It
 * then allows the ad while the shown count is under the cap. At the cap, it allows the ad only
 * after the capping period in hours has passed, and it resets the count when it does.
 * getInterstitial takes a new manager from the Provider on each call.
 */
package com.meltarix.portal.android.mail.advertising.data.interstitial

import android.content.Context
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.advertising.R
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider
import com.meltarix.portal.android.mail.featuretoggle.features.interstitial.InterstitialFeatureFlagsManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Provider

class InterstitialFactory @Inject constructor(
    @ApplicationContext private val context: Context,
    private val interstitialController: InterstitialController,
    private val interstitialManagerProvider: Provider<DoubleClickInterstitialManager>,
    private val adDependencyProvider: AdDependencyProvider,
    private val interstitialFeatureFlagsManager: InterstitialFeatureFlagsManager,
) {

    internal fun getInterstitial(): DoubleClickInterstitialManager? {
        val adId = context.getString(R.string.dfp_interstitial_id)
        // A blank ad unit id in the string resource means no manager is created, and callers get
        // null.
        if (adId.isNotBlank()) {
            return interstitialManagerProvider.get()
        }
        return null

    }

    internal fun getAccountUuidByAccountId(accountId: Long): String? {
        return adDependencyProvider.getAccountUuidByAccountId(accountId)
    }

    internal fun isMailComAccount(accountId: Long): Boolean {
        return adDependencyProvider.isMailComAccount(accountId)
    }

    internal suspend fun isInterstitialAllowed(accountId: AccountId): Boolean {
        if (adDependencyProvider.isAdfree() || !accountId.isValid) return false
        val flagEnabled = interstitialFeatureFlagsManager.isInterstitialEnabled(accountId.uuid)
        if (!flagEnabled) return false
        // Below the cap no time check is needed; the last-shown timestamp matters only once the
        // count reaches the frequency limit.
        if (!interstitialController.isInterstitialMaxCountReached(accountId.uuid)) return true
        return if (isCappingPeriodOver(accountId)) {
            interstitialController.resetInterstitialShownCount()
            true
        } else {
            false
        }
    }

    internal suspend fun isInterstitialEnabledAndNotAdFree(accountId: AccountId): Boolean {
        val flagEnabled = interstitialFeatureFlagsManager.isInterstitialEnabled(accountId.uuid)
        return flagEnabled && !adDependencyProvider.isAdfree()
    }

    private suspend fun isCappingPeriodOver(accountId: AccountId): Boolean {
        // Integer division turns elapsed milliseconds into whole hours. For example, 5,400,000 ms
        // is 1 hour, so a period of 2 gives false. A stored timestamp of 0 makes the elapsed time
        // huge and gives true.
        val frequencyPeriod = interstitialFeatureFlagsManager.getInterstitialFrequencyPeriod(accountId.uuid)
        // The frequency period is in hours
        return (System.currentTimeMillis() - interstitialController.interstitialShownTimestamp) / 3600000 >= frequencyPeriod
    }
}
