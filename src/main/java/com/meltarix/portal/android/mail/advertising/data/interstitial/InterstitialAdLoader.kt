package com.meltarix.portal.android.mail.advertising.data.interstitial

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd

/**
 * Loads GMA SDK interstitial ads, so that a fake implementation can be used instead of calling the
 * static [com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd.load].
 */
fun interface InterstitialAdLoader {
    /**
     * Implementations must deliver the result through the callback rather than a return value.
     */
    fun load(adRequest: AdRequest, callback: AdLoadCallback<InterstitialAd>)
}
