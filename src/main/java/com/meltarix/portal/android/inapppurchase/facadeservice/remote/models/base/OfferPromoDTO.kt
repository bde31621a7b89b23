/*
 * Carries one id string, which Jackson binds from the JSON "id" field through the annotated
 * constructor.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice.remote.models.base

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Because id is a non-null String, JSON whose "id" is missing or null fails to deserialize.
 */
data class OfferPromoDTO @JsonCreator constructor(
    @JsonProperty(value = "id") val id: String,
)
