/*
 * Tries to show an interstitial for an account, implementing InterstitialDisplayGateway.
 * tryDisplayInterstitial asks InterstitialFactory for permission and for a manager. It then starts
 * the display with a callback that records each shown ad in InterstitialController before passing
 * the event on to the caller's optional lambdas.
 */
package com.meltarix.portal.android.mail.advertising.data.interstitial

import android.app.Activity
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.advertising.domain.port.interstitial.InterstitialDisplayGateway
import javax.inject.Inject

class InterstitialManager @Inject constructor(
    private val interstitialFactory: InterstitialFactory,
    private val interstitialController: InterstitialController,
) : InterstitialDisplayGateway {

    override suspend fun tryDisplayInterstitial(
        activity: Activity,
        accountId: AccountId,
        onDisplay: (() -> Unit)?,
        onDismiss: (() -> Unit)?,
        onFailedToLoad: (() -> Unit)?,
    ): Boolean {
        if (!interstitialFactory.isInterstitialAllowed(accountId)) return false

        // Even when allowed, only valid accounts for which isMailComAccount is true get an ad; all
        // others return false.
        val isMailComAccount = interstitialFactory.isMailComAccount(accountId.databaseId)
        return if (accountId.isValid && isMailComAccount) {
            val interstitial = interstitialFactory.getInterstitial() ?: return false
            interstitial.displayInterstitial(
                activity,
                object : DoubleClickInterstitialCallback {
                    override fun onInterstitialDisplay() {
                        // Counting and timestamping happen on display, not on request, and they
                        // feed the cap checked by isInterstitialAllowed and isCappingPeriodOver.
                        interstitialController.incrementInterstitialShownCount()
                        interstitialController.interstitialShownTimestamp = System.currentTimeMillis()
                        onDisplay?.invoke()
                    }

                    override fun onInterstitialDismiss() {
                        onDismiss?.invoke()
                    }

                    override fun onInterstitialFailedToLoad() {
                        onFailedToLoad?.invoke()
                    }
                },
                accountId.uuid,
            )
            // True means the display was started, not that the ad was shown; later outcomes arrive
            // only through the callbacks.
            true
        } else {
            false
        }
    }

    override suspend fun isInterstitialEnabledAndNotAdFree(accountId: AccountId): Boolean {
        return interstitialFactory.isInterstitialEnabledAndNotAdFree(accountId)
    }
}
