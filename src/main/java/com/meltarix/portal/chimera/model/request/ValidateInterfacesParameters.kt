/*
 * Holds the interfaces to validate under the single JSON key interfaces.
 */
package com.meltarix.portal.chimera.model.request

import com.fasterxml.jackson.annotation.JsonProperty

data class ValidateInterfacesParameters(
    @param:JsonProperty("interfaces") @field:JsonProperty("interfaces") val interfaces: List<InterfaceModel>
)
