/*
 * Maps JSON key refreshTimeout to a Long, defaulting to 21600000 when constructed without it.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.network

import com.fasterxml.jackson.annotation.JsonProperty

data class SpamSettingsJson(

    // The default is 6h
    @JsonProperty("refreshTimeout") val refreshTimeout: Long = 21600000L

)
