/*
 * Callback contract for banner ad events: clicks and displays pass nullable URL lists, load
 * failures only a UUID.
 */
package com.meltarix.portal.android.mail.advertising.presentation.banner

interface BannerAdActions {
    fun onBannerAdClicked(clickUrl: List<String>?, adType: String, trackingLabel: String)
    fun onBannerAdDisplayed(displayUrl: List<String>?, adType: String, trackingLabel: String)
    fun onBannerFailedToLoad(failedUuid: String)
}
