/*
 * Describes a call to a named method on a named interface, with its arguments keyed by name.
 */
package com.meltarix.portal.chimera.model.request

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The property is interfaceName because interface is a Kotlin keyword, while the JSON key stays
 * interface; Kotlin callers who leave out parameters get an empty map.
 */
data class CallMethodParameters(
    @param:JsonProperty("interface") @field:JsonProperty("interface") val interfaceName: String,
    @param:JsonProperty("method") @field:JsonProperty("method") val method: String,
    @param:JsonProperty("parameters") @field:JsonProperty("parameters") val parameters: Map<String, Any> = mapOf()
)
