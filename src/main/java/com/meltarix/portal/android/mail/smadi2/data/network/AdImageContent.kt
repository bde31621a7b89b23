/*
 * Jackson wrapper for the ad images under the key contents, holding an empty list when none are
 * given.
 */
package com.meltarix.portal.android.mail.smadi2.data.network

import com.fasterxml.jackson.annotation.JsonProperty

data class AdImageContent(
    @JsonProperty(value = "contents")
    val contents: List<AdImage> = emptyList(),
)
