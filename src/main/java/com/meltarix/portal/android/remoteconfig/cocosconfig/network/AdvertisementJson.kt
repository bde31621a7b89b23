package com.meltarix.portal.android.remoteconfig.cocosconfig.network

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A missing "smartHeaderAd" key deserializes to null; missing banner, inboxAd and interstitial
 * sections take their defaults.
 */
data class AdvertisementJson(
    @JsonProperty("smartHeaderAd")
    val smartHeaderAd: SmartHeaderAdJson? = null,
    @JsonProperty("banner")
    val banner: BannerJson = BannerJson(),
    @JsonProperty("inboxAd")
    val inboxAd: InboxAdJson = InboxAdJson(),
    @JsonProperty("interstitial")
    val interstitial: InterstitialJson = InterstitialJson()
)
