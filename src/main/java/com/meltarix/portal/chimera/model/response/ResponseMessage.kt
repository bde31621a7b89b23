/*
 * Envelope that Jackson writes as type, id and payload. The type parameter fixes the payload
 * value's type, such as String or a list.
 */
package com.meltarix.portal.chimera.model.response

import com.fasterxml.jackson.annotation.JsonProperty
import com.meltarix.portal.chimera.model.Message
import com.meltarix.portal.chimera.model.Type

data class ResponseMessage<RESPONSE_VALUE>(
        @JsonProperty("type") override val type: Type,
        @JsonProperty("id") override val id: String,
        @JsonProperty("payload") val payload: ResponsePayload<RESPONSE_VALUE>
) : Message
