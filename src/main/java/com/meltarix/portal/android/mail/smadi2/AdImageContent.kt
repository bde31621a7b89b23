/*
 * Wraps the JSON "contents" array of ad images, defaulting to an empty list.
 */
package com.meltarix.portal.android.mail.smadi2

import com.fasterxml.jackson.annotation.JsonProperty

data class AdImageContent(@JsonProperty("contents") val contents: List<AdImage> = emptyList())
