/*
 * Jackson-mapped ad image with its click URL, size and measure points; every field is nullable.
 */
package com.meltarix.portal.android.mail.smadi2.data.network

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The defaults differ: clickUrl starts as an empty string rather than null, and measurePoints gets
 * a new ImageMeasurePoints instance.
 */
data class AdImage(
    @JsonProperty(value = "image") val adImage: String? = null,
    @JsonProperty(value = "measurePoints") val measurePoints: ImageMeasurePoints? = ImageMeasurePoints(),
    @JsonProperty(value = "clickUrl") val clickUrl: String? = "",
    @JsonProperty(value = "width") val width: Int? = null,
    @JsonProperty(value = "height") val height: Int? = null,
)
