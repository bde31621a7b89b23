/*
 * Carries campaign metadata that Jackson deserializes through the annotated constructor, binding
 * each JSON key to the parameter of the same name.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice.remote.models

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * No string parameter is nullable, so a null or absent string key makes construction fail.
 */
data class CampaignInfoDTO @JsonCreator constructor(
    @param:JsonProperty("brand") val brand: String,
    @param:JsonProperty("platform") val platform: String,
    @param:JsonProperty("templateVersion") val templateVersion: String,
    @param:JsonProperty("campaignId") val campaignId: Long,
    @param:JsonProperty("campaignUrl") val campaignUrl: String,
    @param:JsonProperty("language") val language: String,
)
