/*
 * Describes one inbox ad as Jackson reads it from JSON, binding each key to a Kotlin property even
 * where the names differ, such as "products" to adImages and "androidmail" to
 * playOutPlatformParameters.
 */
package com.meltarix.portal.android.mail.smadi2

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * Every property is nullable, so an absent key yields null, except adImages, which declares an
 * empty AdImageContent() as its Kotlin default; expiresAt is parsed from a string whose trailing Z
 * offset looks like +0200.
 */
data class InboxAdDetails(
    @JsonProperty(value = "bannerid") val bannerId: String?,
    @JsonProperty(value = "campaignid") val campaignId: String?,
    @JsonProperty(value = "contentUrl") val contentUrl: String?,
    @JsonProperty(value = "preview") val preview: String?,
    @JsonProperty(value = "promotext") val promoText: String?,
    @JsonProperty(value = "sender") val sender: String?,
    @JsonProperty(value = "subject") val subject: String?,
    @JsonProperty(value = "ppid") val ppid: String?,
    @JsonProperty(value = "showVisuals") val showVisuals: Boolean?,
    @JsonProperty(value = "expiresAt")
    @JsonFormat(
        pattern = "yyyy-MM-dd'T'HH:mm:ssZ",
        shape = JsonFormat.Shape.STRING,
    )
    val expiresAt: Date?,
    @JsonProperty(value = "measurePoints") val measurePoints: Tracking?,
    @JsonProperty(value = "optoutUrl") val optoutUrl: String?,
    @JsonProperty(value = "targeting") val targeting: Map<String, String>?,
    @JsonProperty(value = "icons") val icons: Icons?,
    @JsonProperty(value = "products") val adImages: AdImageContent? = AdImageContent(),
    @JsonProperty(value = "androidmail") val playOutPlatformParameters: PlayOutPlatformParameters?,
)
