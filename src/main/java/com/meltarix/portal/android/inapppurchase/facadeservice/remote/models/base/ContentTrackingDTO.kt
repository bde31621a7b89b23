/*
 * Pairs the campaign and variant names read from JSON; both are required.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice.remote.models.base

import com.fasterxml.jackson.annotation.JsonProperty

internal data class ContentTrackingDTO(
    @JsonProperty("campaign") val campaign: String,
    @JsonProperty("variant") val variant: String
)
