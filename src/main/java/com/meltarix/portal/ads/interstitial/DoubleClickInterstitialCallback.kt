/*
 * Contract a caller implements to hear when an interstitial shows, closes or fails.
 */
package com.meltarix.portal.ads.interstitial

interface DoubleClickInterstitialCallback {
    fun onInterstitialDisplay()

    fun onInterstitialDismiss()
    fun onInterstitialFailedToLoad()
}
