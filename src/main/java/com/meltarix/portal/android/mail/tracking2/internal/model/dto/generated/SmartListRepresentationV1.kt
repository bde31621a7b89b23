/*
 * Jackson-mapped smart list settings: item count, sort field and direction, and filter entries.
 */
package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonValue

/**
 * All properties are nullable and default to null, so absent JSON keys stay null.
 */
data class SmartListRepresentationV1(
    @JsonProperty("itemCount") @get:JsonProperty("itemCount") val itemCount: Int? = null,
    @JsonProperty("sortCriterion") @get:JsonProperty("sortCriterion") val sortCriterion: String? = null,
    @JsonProperty("sortDirection") @get:JsonProperty("sortDirection") val sortDirection: SortDirection? = null,
    @JsonProperty("filters") @get:JsonProperty("filters") val filters: List<SmartListFilterRepresentationV1>? = null,
) {
    /**
     * JsonValue writes each constant out as its value string.
     */
    @Suppress("EnumNaming")
    enum class SortDirection(@get:JsonValue val value: String) {
        @JsonProperty("ASC")
        ASC("ASC"),
        @JsonProperty("DESC")
        DESC("DESC"),
    }
}
