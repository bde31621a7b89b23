/*
 * Holds a single CardDav flag bound to the JSON key "enabled", with true as its default value.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.network

import com.fasterxml.jackson.annotation.JsonProperty

data class CardDavJson(
        @JsonProperty("enabled") val enabled: Boolean = true
)
