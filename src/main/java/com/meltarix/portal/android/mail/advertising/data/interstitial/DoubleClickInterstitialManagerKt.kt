/*
 * Supplies an InterstitialAdLoader that forwards each request and callback to the SDK's static
 * InterstitialAd.load.
 */
package com.meltarix.portal.android.mail.advertising.data.interstitial

import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd

internal fun defaultInterstitialAdLoader(): InterstitialAdLoader {
    return InterstitialAdLoader { request, callback ->
        InterstitialAd.load(request, callback)
    }
}
