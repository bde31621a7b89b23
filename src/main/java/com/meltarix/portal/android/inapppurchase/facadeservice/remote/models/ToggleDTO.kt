/*
 * One toggle option of a one-pager: an optional category and discount text plus the cards listed
 * under it, built by Jackson from the matching JSON keys.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice.remote.models

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import com.meltarix.portal.android.inapppurchase.facadeservice.remote.models.base.CardDTO

internal data class ToggleDTO @JsonCreator constructor(
    @JsonProperty("toggleCategory") val toggleCategory: String?,
    @JsonProperty("discountInfoText") val discountInfoText: String?,
    @JsonProperty("cards") val cards: List<CardDTO>
)
