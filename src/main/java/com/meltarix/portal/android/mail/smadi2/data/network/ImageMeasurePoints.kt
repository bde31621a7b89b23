/*
 * Holds an image's click measure-point strings from the JSON key click, and defaults to an empty
 * list.
 */
package com.meltarix.portal.android.mail.smadi2.data.network

import com.fasterxml.jackson.annotation.JsonProperty

data class ImageMeasurePoints(
    @param:JsonProperty("click")
    @field:JsonProperty("click")
    val click: List<String> = emptyList()
)
