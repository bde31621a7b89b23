/*
 * Describes one ad placement read from JSON with Jackson. Each constructor parameter and its
 * backing field carry the same JSON name, so the same key applies when the object is built from
 * JSON and when its fields are read or written.
 */
package com.meltarix.portal.android.mail.smadi2.data.network

import com.fasterxml.jackson.annotation.JsonProperty
import com.meltarix.portal.android.mail.smadi2.data.network.pcl.PclResponse

/**
 * The JSON key adDetails fills metadata, and smartheaderad fills smartHeaderAd. Only
 * validForMinutes, pcl and smartHeaderAd have null defaults, while contentType and sizes are
 * declared non-null.
 */
data class AdPlacement(
    @param:JsonProperty("content")
    @field:JsonProperty("content")
    val content: String?,
    @param:JsonProperty("contentType")
    @field:JsonProperty("contentType")
    val contentType: String,
    @param:JsonProperty("validForMinutes")
    @field:JsonProperty("validForMinutes")
    val validForMinutes: Int? = null,
    @param:JsonProperty("pcl")
    @field:JsonProperty("pcl")
    val pcl: PclResponse? = null,
    @param:JsonProperty("sdk")
    @field:JsonProperty("sdk")
    val sdk: String?,
    @param:JsonProperty("measurePoints")
    @field:JsonProperty("measurePoints")
    val measurePoints: TrackingResponse?,
    @param:JsonProperty("ppid")
    @field:JsonProperty("ppid")
    val ppid: String?,
    @param:JsonProperty("sizes")
    @field:JsonProperty("sizes")
    val sizes: List<Size>,
    @param:JsonProperty("targeting")
    @field:JsonProperty("targeting")
    val targeting: Map<String, String>?,
    @param:JsonProperty("adDetails")
    @field:JsonProperty("adDetails")
    val metadata: AdInternalDetails?,
    @param:JsonProperty("smartheaderad")
    @field:JsonProperty("smartheaderad")
    val smartHeaderAd: SmartHeaderAdResponse? = null
)
