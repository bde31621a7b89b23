/*
 * Describes one named smart list filter that Jackson maps to and from JSON.
 */
package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only name is required; isSelected and label default to null.
 */
data class SmartListFilterRepresentationV1(
    @param:JsonProperty("name") @get:JsonProperty("name") val name: String,
    @param:JsonProperty("isSelected") @get:JsonProperty("isSelected") val isSelected: Boolean? = null,
    @param:JsonProperty("label") @get:JsonProperty("label") val label: String? = null,
)
