/*
 * Jackson-mapped record of one teaser item: its source, article id, position, headline, variant
 * and test id.
 */
package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * All fields are optional with null defaults, and teaserItemtestId keeps its lowercase t in both
 * key and property, so the JSON must use that exact spelling.
 */
data class TeaserItemRepresentationV1(
    @JsonProperty("teaserItemSource") @get:JsonProperty("teaserItemSource") val teaserItemSource: String? = null,
    @JsonProperty("articleId") @get:JsonProperty("articleId") val articleId: String? = null,
    @JsonProperty("teaserItemPosition") @get:JsonProperty("teaserItemPosition") val teaserItemPosition: Int? = null,
    @JsonProperty("teaserItemHeadline") @get:JsonProperty("teaserItemHeadline") val teaserItemHeadline: String? = null,
    @JsonProperty("teaserItemVariant") @get:JsonProperty("teaserItemVariant") val teaserItemVariant: String? = null,
    @JsonProperty("teaserItemtestId") @get:JsonProperty("teaserItemtestId") val teaserItemtestId: String? = null,
)
