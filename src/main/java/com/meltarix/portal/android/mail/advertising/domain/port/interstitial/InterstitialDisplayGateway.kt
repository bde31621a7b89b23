/*
 * Has the same two suspending operations as InterstitialApi, with identical signatures and the
 * eligibility check listed first.
 */
package com.meltarix.portal.android.mail.advertising.domain.port.interstitial

import android.app.Activity
import com.meltarix.portal.android.mail.account.data.AccountId

/**
 * Use-case API for interstitial capabilities, pure domain layer.
 */
interface InterstitialDisplayGateway {
    suspend fun isInterstitialEnabledAndNotAdFree(accountId: AccountId): Boolean

    /**
     * Needs an Activity to show the ad in; each callback defaults to null, so callers may pass
     * none.
     */
    suspend fun tryDisplayInterstitial(
        activity: Activity,
        accountId: AccountId,
        onDisplay: (() -> Unit)? = null,
        onDismiss: (() -> Unit)? = null,
        onFailedToLoad: (() -> Unit)? = null,
    ): Boolean
}
