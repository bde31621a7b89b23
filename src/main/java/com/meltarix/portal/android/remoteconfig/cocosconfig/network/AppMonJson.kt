/*
 * Binds the JSON key "enabled" to the Kotlin property isEnabled, whose default value is false.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.network

import com.fasterxml.jackson.annotation.JsonProperty

data class AppMonJson(
        @JsonProperty("enabled") val isEnabled: Boolean = false
)
