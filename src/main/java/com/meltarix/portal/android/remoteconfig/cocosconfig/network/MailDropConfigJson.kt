/*
 * Holds the mail drop switch, which is nullable so unset differs from false, and a byte threshold
 * defaulting to 0.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.network

import com.fasterxml.jackson.annotation.JsonProperty

data class MailDropConfigJson(
    @JsonProperty("isEnabled") val isEnabled: Boolean? = null,
    @JsonProperty("sizeInBytesThreshold") val sizeInBytesThreshold: Long = 0L
)
