/*
 * Holds editorial content metadata that Jackson reads from or writes to JSON, binding each
 * property to the key named in its JsonProperty annotation. Only contentType has to be passed to
 * the constructor; every other property defaults to null.
 */
package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

import com.fasterxml.jackson.annotation.JsonProperty
import java.math.BigDecimal

/**
 * publicationTimestamp is a BigDecimal, so a fractional or very large number keeps its exact
 * digits instead of being rounded as a Double would.
 */
data class EditorialInfoRepresentationV1(

    @JsonProperty("contentType")
    val contentType: String,

    @JsonProperty("articleId")
    val articleId: String? = null,

    @JsonProperty("articleType")
    val articleType: String? = null,

    @JsonProperty("teaserHeadline")
    val teaserHeadline: String? = null,

    @JsonProperty("authorId")
    val authorId: String? = null,

    @JsonProperty("contentCategory")
    val contentCategory: String? = null,

    @JsonProperty("contentProvider")
    val contentProvider: String? = null,

    @JsonProperty("subContentCount")
    val subContentCount: Int? = null,

    @JsonProperty("subContentIndex")
    val subContentIndex: Int? = null,

    @JsonProperty("commentCount")
    val commentCount: Int? = null,

    @JsonProperty("publicationTimestamp")
    val publicationTimestamp: BigDecimal? = null

)
