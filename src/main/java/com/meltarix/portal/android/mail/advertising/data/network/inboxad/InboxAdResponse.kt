/*
 * Jackson model for one inbox ad entry that maps JSON keys to nullable Kotlin properties. Some
 * keys are renamed, such as products to adImages, androidmail to playOutPlatformParameters, and
 * campaignid and bannerid to camel case.
 */
package com.meltarix.portal.android.mail.advertising.data.network.inboxad

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty
import com.meltarix.portal.android.mail.smadi2.data.network.AdImageContent
import com.meltarix.portal.android.mail.smadi2.data.network.Icons
import com.meltarix.portal.android.mail.smadi2.data.network.PlayOutPlatformParameters
import com.meltarix.portal.android.mail.smadi2.data.network.TrackingResponse
import java.util.Date

/**
 * fallback nests another InboxAdResponse of the same shape, so one payload can carry a chain of
 * alternative ads. expiresAt is read as a string whose offset follows the Z pattern letter, as in
 * +0100. adImages, showVisuals and ppid default to an empty AdImageContent, false and null; the
 * other properties declare no default.
 */
data class InboxAdResponse(
    @JsonProperty("position")
    val position: Int?,

    @JsonProperty("sender")
    val sender: String?,

    @JsonProperty("subject")
    val subject: String?,

    @JsonProperty("preview")
    val preview: String?,

    @JsonProperty("icons")
    val icons: Icons?,

    @JsonProperty("promotext")
    val promotext: String?,

    @JsonProperty("type")
    val type: String?,

    @JsonProperty("contentUrl")
    val contentUrl: String?,

    @JsonProperty("optoutUrl")
    val optoutUrl: String?,

    @JsonProperty("measurePoints")
    val measurePoints: TrackingResponse?,

    @JsonProperty("targeting")
    val targeting: Map<String, String>?,

    @JsonProperty("expiresAt")
    @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ssZ", shape = JsonFormat.Shape.STRING)
    val expiresAt: Date?,

    @JsonProperty("fallback")
    val fallback: InboxAdResponse?,

    @JsonProperty("campaignid")
    val campaignId: String?,

    @JsonProperty("bannerid")
    val bannerId: String?,

    @JsonProperty("products")
    val adImages: AdImageContent? = AdImageContent(),

    @JsonProperty("androidmail")
    val playOutPlatformParameters: PlayOutPlatformParameters?,

    @JsonProperty("showVisuals")
    val showVisuals: Boolean? = false,

    @JsonProperty("ppid")
    val ppid: String? = null,
)
