/*
 * Top-level monitoring JSON object, with the client data under "client".
 */
package com.meltarix.portal.android.onlinestorage.monitoring.context

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class MonitoringContext(
        @get:JsonProperty("client") val client: Client
)
