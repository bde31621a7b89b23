/*
 * Top-level body for the multi landing page templates, holding the template id, a premium look
 * flag, the content section and debug info.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice.remote.models

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import com.meltarix.portal.android.inapppurchase.facadeservice.remote.models.base.DebugInfoDTO

/**
 * templateId binds directly to Template, so its JSON value must map to a Template constant; no
 * property has a default.
 */
internal data class MultiLandingPageDTO @JsonCreator constructor(
    @JsonProperty("templateId")
    val templateId: Template,

    @JsonProperty("hasPremiumLookAndFeel")
    val hasPremiumLookAndFeel: Boolean,

    @JsonProperty("content")
    val content: MultiLandingPageContentDTO,

    @JsonProperty("debugInfo")
    val debugInfo: DebugInfoDTO
)
