package com.meltarix.portal.android.inapppurchase.facadeservice.remote.models

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import com.meltarix.portal.android.inapppurchase.facadeservice.remote.models.base.CardDTO
import com.meltarix.portal.android.inapppurchase.facadeservice.remote.models.base.ContentTrackingDTO

/**
 * Only title has a default and may be null. The other properties have no default, so a body
 * lacking tracking or cards fails to bind.
 */
internal data class MultiLandingPageContentDTO @JsonCreator constructor(
    @JsonProperty("preselectedCard")
    val preselectedCard: Int,

    @JsonProperty("title")
    val title: String? = null,

    @JsonProperty("tracking")
    val tracking: ContentTrackingDTO,

    @JsonProperty("cards")
    val cards: List<CardDTO>
)
