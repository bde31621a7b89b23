/*
 * Holds the campaign and variant strings that ContentDTO reads from its "tracking" JSON object.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice.remote.models

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class ContentTrackingDTO @JsonCreator constructor(
    @param:JsonProperty("campaign") val campaign: String,
    @param:JsonProperty("variant") val variant: String,
)
