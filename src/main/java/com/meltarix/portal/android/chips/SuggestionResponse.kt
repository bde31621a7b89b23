/*
 * Holds one suggestion entry, with each property bound by Jackson from the JSON key of the same
 * name.
 */
package com.meltarix.portal.android.chips

import com.fasterxml.jackson.annotation.JsonProperty

data class SuggestionResponse(

    @JsonProperty("cep") val cep: String,
    @JsonProperty("cepType") val cepType: String,
    @JsonProperty("rank") val rank: Long,
    @JsonProperty("cid") val cid: Long,
    @JsonProperty("pic") val pic: Boolean
)
