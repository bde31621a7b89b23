/*
 * Holds one ad image read from JSON, with its click target, size and click measure points.
 */
package com.meltarix.portal.android.mail.smadi2

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Defaults: measurePoints is an empty holder, clickUrl an empty string and the rest null.
 */
data class AdImage(
        @JsonProperty("image") val adImage: String? = null,
        @JsonProperty("measurePoints") val measurePoints: ImageMeasurePoints? = ImageMeasurePoints(),
        @JsonProperty("clickUrl") val clickUrl: String? = "",
        @JsonProperty("width") val width: Int? = null,
        @JsonProperty("height") val height: Int? = null
)
