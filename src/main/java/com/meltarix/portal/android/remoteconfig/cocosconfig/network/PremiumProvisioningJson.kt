/*
 * Holds one Jackson-bound integer from the JSON key delaySeconds, defaulting to BLOCKING_TIME.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.network

import com.fasterxml.jackson.annotation.JsonProperty

internal const val BLOCKING_TIME = 12

data class PremiumProvisioningJson(
    @JsonProperty("delaySeconds")
    val delaySeconds: Int = BLOCKING_TIME
)
