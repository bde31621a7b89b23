/*
 * Implements the interstitial ad port by passing every call straight to the display gateway,
 * adding no logic and returning its Boolean unchanged.
 */
package com.meltarix.portal.android.mail.advertising.domain.usecase.interstitial

import android.app.Activity
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.advertising.domain.port.interstitial.InterstitialApi
import com.meltarix.portal.android.mail.advertising.domain.port.interstitial.InterstitialDisplayGateway

class InterstitialUseCase(private val interstitialGateway: InterstitialDisplayGateway) : InterstitialApi {

    override suspend fun tryDisplayInterstitial(
        activity: Activity,
        accountId: AccountId,
        onDisplay: (() -> Unit)?,
        onDismiss: (() -> Unit)?,
        onFailedToLoad: (() -> Unit)?
    ): Boolean {
        // The three callbacks may be null and are forwarded as given; the gateway alone decides
        // when each fires.
        return interstitialGateway.tryDisplayInterstitial(activity, accountId, onDisplay, onDismiss, onFailedToLoad)
    }

    override suspend fun isInterstitialEnabledAndNotAdFree(accountId: AccountId): Boolean {
        return interstitialGateway.isInterstitialEnabledAndNotAdFree(accountId)
    }
}
