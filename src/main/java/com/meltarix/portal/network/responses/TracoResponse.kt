package com.meltarix.portal.network.responses

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Parses the traco JSON response.
 */
data class TracoResponse(
    @JsonProperty("tcstring")
    val tcString: String?,
    @JsonProperty("acstring")
    val acString: String?,
    @JsonProperty("features")
    val details: Map<String, Boolean>? = null
)
