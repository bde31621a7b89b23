/*
 * Jackson model that pairs a type string with optional details; unknown JSON fields are skipped
 * rather than failing the parse.
 */
package com.meltarix.portal.ui.permissionPlayOut

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class UPPProperty(
        val type: String,
        val details: UPPPropertyDetail?
)
