/*
 * Event metadata whose creation time is kept as a preformatted string.
 */
package com.meltarix.portal.android.onlinestorage.monitoring.context

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class Event(
        @get:JsonProperty("creationTime") val creationTime: String
)
