/*
 * Holds a card's product text: the headline and bullets list are required, while subline,
 * legalText and remark are null when the JSON omits them or sets them to null.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice.remote.models

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class ProductDTO @JsonCreator constructor(
    @param:JsonProperty("headline") val headline: String,
    @param:JsonProperty("subline") val subline: String?,
    @param:JsonProperty("bullets") val bullets: List<TextDTO>,
    @param:JsonProperty("legalText") val legalText: String?,
    @param:JsonProperty("remark") val remark: String?,
)
