/*
 * Wraps the list of tracking entries found under the JSON key content.
 */
package com.meltarix.portal.android.mail.trackandtrace.network.responses

import com.fasterxml.jackson.annotation.JsonProperty

data class TrackingHistoryResponse(@JsonProperty("content") val trackingHistory: List<TrackingResponse>)
