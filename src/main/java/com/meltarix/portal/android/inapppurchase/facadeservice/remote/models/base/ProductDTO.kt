/*
 * Maps product card JSON through Jackson's creator constructor into text, colour and bullet
 * fields, all of them nullable.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice.remote.models.base

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Keys missing from the JSON leave the matching fields null, whether or not the parameter declares
 * a default.
 */
data class ProductDTO @JsonCreator constructor(
    @JsonProperty("headline") val headline: String?,
    @JsonProperty("subline") val subline: String?,
    @JsonProperty("borderColor") val borderColor: String? = null,
    @JsonProperty("bulletsType") val bulletsType: String? = null,
    @JsonProperty("bulletsColor") val bulletsColor: String? = null,
    @JsonProperty("bullets") val bullets: List<BulletDTO>?,
    @JsonProperty("legalText") val legalText: String?,
    @JsonProperty("infoText") val infoText: String? = null
)
