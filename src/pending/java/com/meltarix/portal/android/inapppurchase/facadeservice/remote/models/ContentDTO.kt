/*
 * Top of the deserialized content tree: it holds the cards, each card having a ProductDTO and a
 * list of OfferDTO, plus tracking and a preselectedCard number.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice.remote.models

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class ContentDTO @JsonCreator constructor(
    @param:JsonProperty("preselectedCard") val preselectedCard: Int,
    @param:JsonProperty("tracking") val tracking: ContentTrackingDTO,
    @param:JsonProperty("cards") val cards: List<CardDTO>,
)
