package com.meltarix.portal.android.mail.smadi2

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Kotlin defaults give no prebidding info and an empty ad list when those values are omitted.
 */
data class Smadi2Response(
    @JsonProperty(value = "preBiddingInfo")
    val preBiddingInfo: PreBiddingInfo? = null,
    @JsonProperty(value = "ads")
    val ads: List<InboxAd> = listOf(),
)
