/*
 * Models one shipment as received from the network. Jackson decodes it, binding each property to
 * the JSON key named in its @JsonProperty. The extension in ShipmentResponseKt then turns it into
 * a ShipmentEntity for storage.
 */
package com.meltarix.portal.android.mail.trackandtrace.network.responses

import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * Only the id key is renamed, to shipmentId. Tracking text, description and URL fields are
 * nullable, while carrier, both flags and modificationTime are not.
 */
data class ShipmentResponse(
    @JsonProperty("id") val shipmentId: String,
    @JsonProperty("carrier") val carrier: String,
    @JsonProperty("trackingId") val trackingId: String?,
    @JsonProperty("trackingState") val trackingState: String?,
    @JsonProperty("trackingStateDetailed") val trackingStateDetailed: String?,
    @JsonProperty("trackingMessageShort") val trackingMessageShort: String?,
    @JsonProperty("trackingMessageCarrier") val trackingMessageCarrier: String?,
    @JsonProperty("description") val description: String?,
    @JsonProperty("manualStateChange") val manualStateChange: Boolean,
    @JsonProperty("carrierSupported") val carrierSupported: Boolean,
    @JsonProperty("trackingGenericUrl") val trackingGenericUrl: String?,
    @JsonProperty("trackingCustomUrl") val trackingCustomUrl: String?,
    @JsonProperty("modificationTime") val modificationTime: Date
)
