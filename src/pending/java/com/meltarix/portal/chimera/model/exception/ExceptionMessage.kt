/*
 * A Message that carries an exception payload, with type, id and payload mapped by Jackson under
 * those same JSON keys.
 */
package com.meltarix.portal.chimera.model.exception

import com.fasterxml.jackson.annotation.JsonProperty
import com.meltarix.portal.chimera.model.Message
import com.meltarix.portal.chimera.model.Type

data class ExceptionMessage(
        @JsonProperty("type") override val type: Type,
        @JsonProperty("id") override val id: String,
        @JsonProperty("payload") val payload: ExceptionPayload
) : Message
