/*
 * Jackson-bound height and width, each null by default when not supplied.
 */
package com.meltarix.portal.android.mail.smadi2.model

import com.fasterxml.jackson.annotation.JsonProperty

data class Viewport(
        @JsonProperty("height") val height: Int? = null,
        @JsonProperty("width") val width: Int? = null
)
