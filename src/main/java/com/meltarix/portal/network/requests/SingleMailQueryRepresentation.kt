/*
 * Wraps condition strings for Jackson under the JSON key conditions, empty by default.
 */
package com.meltarix.portal.network.requests

import com.fasterxml.jackson.annotation.JsonProperty

data class SingleMailQueryRepresentation(@JsonProperty("conditions") val conditions: List<String> = emptyList())
