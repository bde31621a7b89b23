/*
 * JSON response body shared by all three ad requests. Absent fields default to null, except ucl,
 * which has no default value.
 */
package com.meltarix.portal.android.mail.smadi2.data.network

import com.fasterxml.jackson.annotation.JsonProperty

data class Smadi2Response(
    @JsonProperty("ads") val ads: List<InboxAd>? = null,
    @JsonProperty("adPlacements") val adPlacements: List<AdPlacement>? = null,
    @JsonProperty("ucl") val uclResponse: AdPlacement?,
    @JsonProperty("positioning") val positioning: Positioning? = null,
    @JsonProperty("disableEndlessIBATime") val disableEndlessIBATime: Long? = null
)
