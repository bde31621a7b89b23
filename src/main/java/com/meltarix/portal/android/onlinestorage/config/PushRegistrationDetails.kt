/*
 * Holds a push token and its registration time, with the same JSON names whether Jackson reads or
 * writes them.
 */
package com.meltarix.portal.android.onlinestorage.config

import com.fasterxml.jackson.annotation.JsonProperty

data class PushRegistrationDetails(
    @param:JsonProperty("registeredAt") @get:JsonProperty("registeredAt") val registeredAt: Long,
    @param:JsonProperty("pushToken") @get:JsonProperty("pushToken") val pushToken: String,
)
