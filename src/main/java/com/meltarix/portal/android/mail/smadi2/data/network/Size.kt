/*
 * Holds a height and width from JSON, both required non-null ints.
 */
package com.meltarix.portal.android.mail.smadi2.data.network

import com.fasterxml.jackson.annotation.JsonProperty

data class Size(
    @JsonProperty("height") val height: Int,
    @JsonProperty("width") val width: Int
)
