package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * @param format String to define the format of the ad
 * @param property String to define the property type assigned to the ad
 */
data class AdInfoRepresentationV1(
    @param:JsonProperty(value = "format")
    @get:JsonProperty(value = "format")
    val format: String? = null,
    @param:JsonProperty(value = "property")
    @get:JsonProperty(value = "property")
    val property: String? = null
)
