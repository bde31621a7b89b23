package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * LayoutInfo Representation
 */
data class LayoutInfoRepresentationV1 (
    @param:JsonProperty("contentLayout") @get:JsonProperty("contentLayout") val contentLayout: kotlin.String? = null,
    @param:JsonProperty("layoutClass") @get:JsonProperty("layoutClass") val layoutClass: kotlin.String? = null,
    @param:JsonProperty("subContentCount") @get:JsonProperty("subContentCount") val subContentCount: kotlin.Int? = null,
    @param:JsonProperty("subContentIndex") @get:JsonProperty("subContentIndex") val subContentIndex: kotlin.Int? = null,
    @param:JsonProperty("listInfo") @get:JsonProperty("listInfo") val listInfo: ListInfoRepresentationV1? = null
) {


}
