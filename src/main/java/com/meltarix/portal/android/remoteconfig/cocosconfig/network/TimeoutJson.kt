/*
 * Maps postAviseStatusUpdateRate from JSON, and unlike its sibling classes declares no default
 * value.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.network

import com.fasterxml.jackson.annotation.JsonProperty

data class TimeoutJson(
    @param:JsonProperty("postAviseStatusUpdateRate") val postAviseStatusUpdateRate: Long
)
