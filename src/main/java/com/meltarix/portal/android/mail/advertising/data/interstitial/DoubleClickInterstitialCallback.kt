/*
 * Callbacks a caller gets about an interstitial's display, load failure and dismissal.
 */
package com.meltarix.portal.android.mail.advertising.data.interstitial

interface DoubleClickInterstitialCallback {
    fun onInterstitialDisplay()

    fun onInterstitialFailedToLoad()

    fun onInterstitialDismiss()
}
