/*
 * Holds diagnostic details read from JSON that identify which campaign, template and targeting
 * produced a response.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice.remote.models.base

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * All seven fields are non-null; campaignId is a Long while targetingId is an Int.
 */
internal data class DebugInfoDTO @JsonCreator constructor(
    @JsonProperty("brand") val brand: String,
    @JsonProperty("platform") val platform: String,
    @JsonProperty("templateVersion") val templateVersion: String,
    @JsonProperty("targetingId") val targetingId: Int,
    @JsonProperty("campaignId") val campaignId: Long,
    @JsonProperty("campaignUrl") val campaignUrl: String,
    @JsonProperty("language") val language: String
)
