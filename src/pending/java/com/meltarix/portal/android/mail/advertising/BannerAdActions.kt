/*
 * Callbacks banner views report to: display and click, with tracking URLs and a label, and load
 * failure by banner uuid.
 */
package com.meltarix.portal.android.mail.advertising

interface BannerAdActions {
    fun onBannerAdDisplayed(displayUrl: List<String>?, adType: String, trackingLabel: String)
    fun onBannerAdClicked(clickUrl: List<String>?, adType: String, trackingLabel: String)
    fun onBannerFailedToLoad(failedUuid: String)
}
