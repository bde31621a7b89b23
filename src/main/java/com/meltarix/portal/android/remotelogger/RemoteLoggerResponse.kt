/*
 * Holds the JSON reply to a logging request. Jackson maps the underscore-prefixed keys onto plain
 * property names, and only result is checked by RemoteLoggerBackend.
 */
package com.meltarix.portal.android.remotelogger

import com.fasterxml.jackson.annotation.JsonProperty

data class RemoteLoggerResponse(
    @JsonProperty("result") val result: String,
    @JsonProperty("_index") val index: String,
    @JsonProperty("_type") val type: String,
    @JsonProperty("_id") val id: String,
    @JsonProperty("_version") val version: Int
)
