/*
 * Template payload built by Jackson through the annotated constructor, pairing a template id with
 * its content and campaign debug info.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice.remote.models

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class TemplateDTO @JsonCreator constructor(
    @JsonProperty("templateId") val templateId: String,
    @JsonProperty("content") val content: ContentDTO,
    @JsonProperty("debugInfo") val debugInfo: CampaignInfoDTO
)
