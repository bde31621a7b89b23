package com.meltarix.portal.chimera.model.exception

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Payload of an EXCEPTION message: the text of the failure.
 */
data class ExceptionPayload(
    @param:JsonProperty("message") @field:JsonProperty("message") val message: String
)
