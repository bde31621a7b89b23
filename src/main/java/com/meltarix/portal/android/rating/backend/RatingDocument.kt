/*
 * Backend document holding a content hash and whether the rating dialog should show.
 */
package com.meltarix.portal.android.rating.backend

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class RatingDocument(
    @JsonProperty("hash")
    val hash: String,

    @JsonProperty("show")
    val show: Boolean
) {
    constructor() : this("", false)
}
