/*
 * Generic request envelope: a Message whose payload parameter type is chosen by the caller, so one
 * class can carry different kinds of request.
 */
package com.meltarix.portal.chimera.model.request

import com.fasterxml.jackson.annotation.JsonProperty
import com.meltarix.portal.chimera.model.Message
import com.meltarix.portal.chimera.model.Type

/**
 * RequestCreator, for example, uses ValidateInterfacesParameters as PAYLOAD_PARAM. The type field
 * is not checked to be REQUEST.
 */
data class RequestMessage<PAYLOAD_PARAM>(
    @param:JsonProperty("type") @field:JsonProperty("type") override val type: Type,
    @param:JsonProperty("id") @field:JsonProperty("id") override val id: String,
    @param:JsonProperty("payload") @field:JsonProperty("payload") val payload: RequestPayload<PAYLOAD_PARAM>
) : Message
