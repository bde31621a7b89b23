package com.meltarix.portal.network.responses

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Parses the JSON response holding the next layer to show.
 */
data class NextForcedLayerResponse(
    @JsonProperty("nextShowLayer")
    val nextShowLayer: String?
)
