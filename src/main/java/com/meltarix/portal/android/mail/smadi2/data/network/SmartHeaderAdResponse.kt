/*
 * Holds one smart header ad as Jackson reads it from JSON, with each key bound to the constructor
 * parameter and field of the same name.
 */
package com.meltarix.portal.android.mail.smadi2.data.network

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every property is nullable, so a missing key yields null rather than a failure.
 */
data class SmartHeaderAdResponse (
    @param:JsonProperty("sender") @field:JsonProperty("sender") val sender: String?,
    @param:JsonProperty("subject") @field:JsonProperty("subject") val subject: String?,
    @param:JsonProperty("cta") @field:JsonProperty("cta") val cta: String?,
    @param:JsonProperty("clickUrl") @field:JsonProperty("clickUrl") val clickUrl: String?,
    @param:JsonProperty("imageUrl") @field:JsonProperty("imageUrl") val imageUrl: String?,
    @param:JsonProperty("openInApp") @field:JsonProperty("openInApp") val openInApp: Boolean? = null
)
