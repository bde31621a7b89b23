package com.meltarix.portal.android.mail.smadi2.data.network

import com.fasterxml.jackson.annotation.JsonAlias
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Contains advertisement-related IDs.
 */
data class AdInternalDetails(
    @JsonProperty(value = "campaignid") val campaignId: String?,
    @JsonAlias("bannerId")
    @JsonProperty(value = "bannerid") val bannerId: String?,
    @JsonProperty(value = "campaignId") val uclCampaignId: String?,
)
