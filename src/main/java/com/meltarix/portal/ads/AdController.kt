/*
 * Decides whether ads are shown; isAdfree is re-read from the provider on every access and is
 * never cached.
 */
package com.meltarix.portal.ads

import com.meltarix.portal.ads.contract.AdFreeStateProvider

class AdController(private val adFreeStateProvider: AdFreeStateProvider) {
    val isAdfree
        get() = adFreeStateProvider.isAdFree()
    fun shouldShowAds() = !isAdfree
}
