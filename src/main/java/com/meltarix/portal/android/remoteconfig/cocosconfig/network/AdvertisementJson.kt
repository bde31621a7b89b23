package com.meltarix.portal.android.remoteconfig.cocosconfig.network

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A missing "smartHeaderAd" key deserializes to null.
 */
data class AdvertisementJson(
    @JsonProperty("smartHeaderAd")
    val smartHeaderAd: SmartHeaderAdJson? = null
)
