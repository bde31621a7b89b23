/*
 * Holds the details of one inbox ad as read from JSON by Jackson, with each property bound to a
 * JSON key through @JsonProperty; several keys differ from the Kotlin names, such as products for
 * adImages and androidmail for playOutPlatformParameters.
 */
package com.meltarix.portal.android.mail.smadi2.data.network

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * Every property is nullable, and expiresAt must arrive as a string matching the pattern
 * yyyy-MM-dd'T'HH:mm:ssZ, where Z expects a numeric zone offset such as +0100.
 */
data class InboxAdDetails(
    @JsonProperty("bannerid") val bannerId: String?,
    @JsonProperty("campaignid") val campaignId: String?,
    @JsonProperty("contentUrl") val contentUrl: String?,
    @JsonProperty("preview") val preview: String?,
    @JsonProperty("promotext") val promoText: String?,
    @JsonProperty("sender") val sender: String?,
    @JsonProperty("subject") val subject: String?,
    @JsonProperty("ppid") val ppid: String?,
    @JsonProperty("showVisuals") val showVisuals: Boolean?,
    @JsonFormat(
        pattern = "yyyy-MM-dd'T'HH:mm:ssZ",
        shape = JsonFormat.Shape.STRING
    ) @JsonProperty("expiresAt") val expiresAt: Date?,
    @JsonProperty("measurePoints") val measurePoints: TrackingResponse?,
    @JsonProperty("optoutUrl") val optoutUrl: String?,
    @JsonProperty("targeting") val targeting: Map<String, String>?,
    @JsonProperty("icons") val icons: Icons?,
    @JsonProperty("products") val adImages: AdImageContent? = AdImageContent(),
    @JsonProperty("androidmail") val playOutPlatformParameters: PlayOutPlatformParameters?,
    @JsonProperty("metaBidPayload") val metaBidPayload: String?,
    @JsonProperty("openInApp") val openInApp: Boolean?
)
