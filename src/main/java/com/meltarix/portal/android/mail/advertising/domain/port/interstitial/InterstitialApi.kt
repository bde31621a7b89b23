/*
 * Declares suspending calls that check whether an account can get an interstitial ad and try to
 * show one.
 */
package com.meltarix.portal.android.mail.advertising.domain.port.interstitial

import android.app.Activity
import com.meltarix.portal.android.mail.account.data.AccountId

interface InterstitialApi {
    /**
     * Each callback defaults to null, so callers pass only the events they need.
     */
    suspend fun tryDisplayInterstitial(
        activity: Activity,
        accountId: AccountId,
        onDisplay: (() -> Unit)? = null,
        onDismiss: (() -> Unit)? = null,
        onFailedToLoad: (() -> Unit)? = null,
    ): Boolean
    suspend fun isInterstitialEnabledAndNotAdFree(accountId: AccountId): Boolean
}
