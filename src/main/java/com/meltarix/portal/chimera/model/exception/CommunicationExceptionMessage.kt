/*
 * Carries an error over the messaging channel as a Message whose JSON keys are type, id and
 * payload.
 */
package com.meltarix.portal.chimera.model.exception

import com.fasterxml.jackson.annotation.JsonProperty
import com.meltarix.portal.chimera.model.Message
import com.meltarix.portal.chimera.model.Type

/**
 * ExceptionCreator sets type to EXCEPTION, but this class accepts any Type.
 */
data class CommunicationExceptionMessage(
    @param:JsonProperty("type") @field:JsonProperty("type") override val type: Type,
    @param:JsonProperty("id") @field:JsonProperty("id") override val id: String,
    @param:JsonProperty("payload") @field:JsonProperty("payload") val payload: ExceptionPayload
) : Message
