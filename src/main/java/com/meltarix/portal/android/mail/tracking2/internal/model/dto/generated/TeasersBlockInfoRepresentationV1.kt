/*
 * Jackson-mapped teaser block that groups teaser item records with the block's name, layout,
 * position and teaserRecoId.
 */
package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only teaserBlockItems is non-nullable with no default, so Kotlin callers must pass a list, while
 * the rest default to null.
 */
data class TeasersBlockInfoRepresentationV1(
    @JsonProperty("teaserBlockItems") @get:JsonProperty("teaserBlockItems") val teaserBlockItems: List<TeaserItemRepresentationV1>,
    @JsonProperty("teaserBlockName") @get:JsonProperty("teaserBlockName") val teaserBlockName: String? = null,
    @JsonProperty("teaserBlockLayout") @get:JsonProperty("teaserBlockLayout") val teaserBlockLayout: String? = null,
    @JsonProperty("teaserBlockPosition") @get:JsonProperty("teaserBlockPosition") val teaserBlockPosition: Int? = null,
    @JsonProperty("teaserRecoId") @get:JsonProperty("teaserRecoId") val teaserRecoId: String? = null,
)
