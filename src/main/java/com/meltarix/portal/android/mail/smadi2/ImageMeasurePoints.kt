/*
 * Lists the click measure point strings of an ad image, empty by default.
 */
package com.meltarix.portal.android.mail.smadi2

import com.fasterxml.jackson.annotation.JsonProperty

data class ImageMeasurePoints(
        @JsonProperty("click") val click: List<String> = emptyList()
)
