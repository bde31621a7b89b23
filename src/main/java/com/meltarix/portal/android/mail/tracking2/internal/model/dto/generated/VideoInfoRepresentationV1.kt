/*
 * Holds the video fields of a tracking payload as a Jackson-mapped data class; each constructor
 * parameter and its getter carry the same JSON key, so reading and writing JSON use one name. The
 * playback state is nested as a VideoStateRepresentationV1 object.
 */
package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every property is nullable with a null default, so an instance can be built with any subset of
 * the fields.
 */
data class VideoInfoRepresentationV1(
    @JsonProperty("articleId") @get:JsonProperty("articleId") val articleId: String? = null,
    @JsonProperty("teaserHeadline") @get:JsonProperty("teaserHeadline") val teaserHeadline: String? = null,
    @JsonProperty("contentCategory") @get:JsonProperty("contentCategory") val contentCategory: String? = null,
    @JsonProperty("position") @get:JsonProperty("position") val position: String? = null,
    @JsonProperty("variant") @get:JsonProperty("variant") val variant: String? = null,
    @JsonProperty("provider") @get:JsonProperty("provider") val provider: String? = null,
    @JsonProperty("videoState") @get:JsonProperty("videoState") val videoState: VideoStateRepresentationV1? = null,
    @JsonProperty("duration") @get:JsonProperty("duration") val duration: Float? = null,
    @JsonProperty("contentType") @get:JsonProperty("contentType") val contentType: String? = null,
    @JsonProperty("videoPlayer") @get:JsonProperty("videoPlayer") val videoPlayer: String? = null,
)
