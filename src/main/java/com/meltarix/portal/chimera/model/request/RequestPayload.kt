/*
 * Pairs a request name, such as VALIDATE_INTERFACES, with parameters of a type chosen by the
 * caller.
 */
package com.meltarix.portal.chimera.model.request

import com.fasterxml.jackson.annotation.JsonProperty

data class RequestPayload<PAYLOAD_PARAM>(
    @param:JsonProperty("name") @field:JsonProperty("name") val name: String,
    @param:JsonProperty("parameters") @field:JsonProperty("parameters") val parameters: PAYLOAD_PARAM
)
