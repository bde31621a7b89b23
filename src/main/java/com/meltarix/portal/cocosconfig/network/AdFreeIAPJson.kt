/*
 * Jackson-bound ad-free purchase settings, with every property declaring false or an empty string
 * as its default.
 */
package com.meltarix.portal.cocosconfig.network

import com.fasterxml.jackson.annotation.JsonProperty

data class AdFreeIAPJson(
    @JsonProperty("enabled") val isEnabled: Boolean = false,
    @JsonProperty("variant") val variant: String = "",
    @JsonProperty("sku") val sku: String = "",
    @JsonProperty("cancelSurvey") val cancelSurvey: Boolean = false
)
