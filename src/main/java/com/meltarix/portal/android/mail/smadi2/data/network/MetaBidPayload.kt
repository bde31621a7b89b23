/*
 * Holds the fields of a bid payload exchanged as JSON, with Jackson annotations mapping each
 * snake_case key to a camelCase Kotlin property.
 */
package com.meltarix.portal.android.mail.smadi2.data.network

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every property is nullable and defaults to null, so an instance can be built with any subset of
 * these fields, including none.
 */
data class MetaBidPayload(
    @JsonProperty("template") val template: Int? = null,
    @JsonProperty("bid_time_token") val bidTimeToken: String? = null,
    @JsonProperty("device_id") val deviceId: String? = null,
    @JsonProperty("payload") val payload: String? = null,
    @JsonProperty("sdk_version") val sdkVersion: String? = null,
    @JsonProperty("resolved_placement_id") val resolvedPlacementId: String? = null,
    @JsonProperty("type") val type: String? = null,
    @JsonProperty("bid_id") val bidId: String? = null,
    @JsonProperty("placement_id") val placementId: String? = null,
    @JsonProperty("rr_enabled") val rrEnabled: Boolean? = null,
)
