/*
 * Describes one tracking event as Jackson decodes it from JSON, each property bound to its key by
 * @JsonProperty. Only id must be present; every other field is nullable and stays null when its
 * key is absent. The three time fields use a pattern with milliseconds read in UTC, where the
 * trailing Z is matched as a literal letter, so text with a numeric offset fails to parse.
 */
package com.meltarix.portal.android.mail.trackandtrace.network.responses

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * trackingState and trackingStateDetailed stay plain strings, and their marker annotations have no
 * runtime effect, so values outside the listed constants are kept as sent.
 */
data class TrackingResponse(
    @JsonProperty("id") val id: String,
    @JsonProperty("carrier") val carrier: String?,
    @JsonProperty("trackingId") val trackingId: String?,
    @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", shape = JsonFormat.Shape.STRING, timezone = "UTC")
    @JsonProperty("timestamp") val timestamp: Date?,
    @JsonProperty("country") val country: String?,
    @JsonProperty("location") val location: String?,
    @JsonProperty("carrierMessage") val carrierMessage: String?,
    @JsonProperty("commonMessage") val commonMessage: String?,
    @property:TrackingState
    @JsonProperty("trackingState") val trackingState: String?,
    @property:TrackingStateDetailed
    @JsonProperty("trackingStateDetailed") val trackingStateDetailed: String?,
    @JsonFormat(pattern = "yyyy-MM-dd", shape = JsonFormat.Shape.STRING)
    @JsonProperty("estimatedDeliveryDate") val estimatedDeliveryDate: Date?,
    @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", shape = JsonFormat.Shape.STRING, timezone = "UTC")
    @JsonProperty("estimatedDeliveryTimeFrom") val estimatedDeliveryTimeFrom: Date?,
    @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", shape = JsonFormat.Shape.STRING, timezone = "UTC")
    @JsonProperty("estimatedDeliveryTimeTo") val estimatedDeliveryTimeTo: Date?
)
