package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The representation of experimental conditions within any event.
 *
 */
data class VariantInfoRepresentationV1(
    /**
     * Name of the last user segment.
     *
     */
    @param:JsonProperty(value = "userSegment")
    @get:JsonProperty(value = "userSegment")
    val userSegment: String? = null,
    /**
     * Name of a content variant.
     *
     */
    @param:JsonProperty(value = "contentVariant")
    @get:JsonProperty(value = "contentVariant")
    val contentVariant: String? = null
)
