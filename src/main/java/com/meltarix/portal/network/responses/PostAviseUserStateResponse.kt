/*
 * Maps a JSON response holding a state and optional string details, and derives a reminder flag
 * from one detail.
 */
package com.meltarix.portal.network.responses

import com.fasterxml.jackson.annotation.JsonProperty

private const val STATE_DETAIL_SHOW_REMINDER = "show_reminder"

data class PostAviseUserStateResponse(
    @JsonProperty("state") val state: String,
    @JsonProperty("details") val details: Map<String, String>? = null,
) {

    /**
     * False when details or the key is missing, or when the value is anything but "true" ignoring
     * case, so "TRUE" gives true.
     */
    val showReminder: Boolean
        get() = details?.get(STATE_DETAIL_SHOW_REMINDER)?.toBoolean() ?: false
}
