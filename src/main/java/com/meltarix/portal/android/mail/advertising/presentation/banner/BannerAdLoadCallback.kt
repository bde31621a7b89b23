/*
 * Passes the result of a Google banner load on to BannerAdActions. When the load succeeds, it
 * attaches an event callback that reports clicks and impressions with the banner's URLs and a
 * campaign tracking label. When it fails, it reports the banner uuid so the caller can react.
 */
package com.meltarix.portal.android.mail.advertising.presentation.banner

import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdEventCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError

import timber.log.Timber

internal class BannerAdLoadCallback(
    private val actions: BannerAdActions,
    private val data: BannerData
) : AdLoadCallback<BannerAd> {
    override fun onAdLoaded(ad: BannerAd) {
        ad.setAdEventCallback(object : BannerAdEventCallback {
            override fun onAdClicked() {
                Timber.d("createNewAdViewForGoogleBannerAd: onAdClicked")
                // The label joins the campaign and banner ids: campaignId "c1", bannerId "b2" and
                // folderType "inbox" give "adcampaignid=c1_b2&eventposition=inbox". A null id
                // appears as the text "null".
                actions.onBannerAdClicked(
                    data.clickUrl,
                    BannerAds.GOOGLE.value,
                    "adcampaignid=" + data.campaignId + "_" + data.bannerId + "&eventposition=" + data.folderType
                )
            }

            override fun onAdImpression() {
                Timber.d("createNewAdViewForGoogleBannerAd: onAdImpression")
                actions.onBannerAdDisplayed(
                    data.displayUrl,
                    BannerAds.GOOGLE.value,
                    "adcampaignid=" + data.campaignId + "_" + data.bannerId + "&eventposition=" + data.folderType
                )
            }
        })
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        Timber.d("createNewAdViewForGoogleBannerAd: onAdFailedToLoad ${data.uuid}")
        actions.onBannerFailedToLoad(data.uuid)
    }
}
