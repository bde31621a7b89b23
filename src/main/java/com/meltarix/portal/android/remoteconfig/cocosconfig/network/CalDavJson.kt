/*
 * Holds a single CalDav flag from remote config JSON; unlike the flags in the other files, its
 * default is true.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.network

import com.fasterxml.jackson.annotation.JsonProperty

data class CalDavJson(
        @JsonProperty("enabled") val enabled: Boolean = true
)
