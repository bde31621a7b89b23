/*
 * Names an interface and its version as two strings, serialised under the keys name and version.
 */
package com.meltarix.portal.chimera.model.request

import com.fasterxml.jackson.annotation.JsonProperty

data class InterfaceModel(
    @param:JsonProperty("name") @field:JsonProperty("name") val name: String,
    @param:JsonProperty("version") @field:JsonProperty("version") val version: String
)
