/*
 * Jackson-written pair of a type tag, such as REJECT or RESOLVE, and a value.
 */
package com.meltarix.portal.chimera.model.response

import com.fasterxml.jackson.annotation.JsonProperty

data class ResponsePayload<RESPONSE_VALUE>(
        @JsonProperty("type") val type: String,
        @JsonProperty("value") val value: RESPONSE_VALUE
)
