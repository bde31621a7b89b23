/*
 * Maps one JSON inbox ad with a nullable type and subtype, a required integer position and its
 * details.
 */
package com.meltarix.portal.android.mail.smadi2

import com.fasterxml.jackson.annotation.JsonProperty

data class InboxAd(
        @JsonProperty("type") val type: String?,
        @JsonProperty("subtype") val subtype: String?,
        @JsonProperty("position") val position: Int,
        @JsonProperty("details") val details: InboxAdDetails
)
