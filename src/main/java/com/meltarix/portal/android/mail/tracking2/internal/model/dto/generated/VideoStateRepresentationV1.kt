/*
 * Describes the playback state nested inside the video info, mapped by Jackson through matching
 * field and getter keys.
 */
package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * All fields default to null; properties maps string keys to boolean flags.
 */
data class VideoStateRepresentationV1(
    @JsonProperty("properties") @get:JsonProperty("properties") val properties: Map<String, Boolean>? = null,
    @JsonProperty("phase") @get:JsonProperty("phase") val phase: String? = null,
    @JsonProperty("currentTime") @get:JsonProperty("currentTime") val currentTime: Float? = null,
    @JsonProperty("videoEventType") @get:JsonProperty("videoEventType") val videoEventType: String? = null,
)
