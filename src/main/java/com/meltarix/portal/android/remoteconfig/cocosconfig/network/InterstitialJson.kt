/*
 * Maps interstitial ad settings from remote-config JSON by property name. When not given, these
 * settings are disabled, use source "adition", and allow a frequency of 4 within a period of 168.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.network

import com.fasterxml.jackson.annotation.JsonProperty

data class InterstitialJson(
    @JsonProperty("source") val source: String = "adition",
    @JsonProperty("frequencyPeriod") val frequencyPeriod: Int = 168,
    @JsonProperty("frequency") val frequency: Int = 4,
    @JsonProperty("enabled") val enabled: Boolean = false
)
