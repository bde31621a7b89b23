/*
 * Top-level one-pager response. Jackson turns the templateId string into a Template constant
 * through that enum's @JsonProperty names. The content field nests OnePagerContentDTO, which holds
 * the toggles.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice.remote.models

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import com.meltarix.portal.android.inapppurchase.facadeservice.remote.models.base.DebugInfoDTO

internal data class OnePagerDTO @JsonCreator constructor(
    @JsonProperty("templateId") val templateId: Template,
    @JsonProperty("hasPremiumLookAndFeel") val hasPremiumLookAndFeel: Boolean,
    @JsonProperty("content") val content: OnePagerContentDTO,
    @JsonProperty("debugInfo") val debugInfo: DebugInfoDTO
)
