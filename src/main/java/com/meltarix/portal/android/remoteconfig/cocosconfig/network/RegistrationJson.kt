/*
 * Holds the JSON urls object as a string-to-string map, empty by default.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.network

import com.fasterxml.jackson.annotation.JsonProperty

data class RegistrationJson(
    @JsonProperty("urls")
    val urls: Map<String, String> = emptyMap()
)
