/*
 * Maps the optional preBiddingInfo block of a response to two non-nullable strings, a type and an
 * ad unit.
 */
package com.meltarix.portal.android.mail.smadi2

import com.fasterxml.jackson.annotation.JsonProperty

data class PreBiddingInfo(
    @JsonProperty(value = "prebiddingType") val prebiddingType: String,
    @JsonProperty(value = "adunit") val adunit: String
)
