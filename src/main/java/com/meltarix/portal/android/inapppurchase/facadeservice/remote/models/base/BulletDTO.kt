package com.meltarix.portal.android.inapppurchase.facadeservice.remote.models.base

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * One bullet line of a product, also used as a card's badge (text with an optional color).
 */
data class BulletDTO @JsonCreator constructor(
    @JsonProperty("text") val text: String,
    @JsonProperty("color") val color: String? = null
)
