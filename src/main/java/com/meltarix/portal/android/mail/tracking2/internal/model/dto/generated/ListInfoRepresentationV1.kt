/*
 * Holds an event's list layout, sort criterion and sort direction for Jackson to map to and from
 * JSON; each field is nullable and defaults to null, so missing keys read as null.
 */
package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonValue

/**
 * listInfo contains list-related properties of an event.
 */
data class ListInfoRepresentationV1 (
    @param:JsonProperty("listLayout") @get:JsonProperty("listLayout") val listLayout: kotlin.String? = null,
    @param:JsonProperty("sortCriterion") @get:JsonProperty("sortCriterion") val sortCriterion: kotlin.String? = null,
    @param:JsonProperty("sortDirection") @get:JsonProperty("sortDirection") val sortDirection: SortDirection? = null
) {

    /**
     * Values: ASC,DESC
     */

    enum class SortDirection(@get:JsonValue val value: kotlin.String) {

        /**
         * Each constant's JsonProperty name and its value string match, so JSON "ASC" reads in and
         * writes out unchanged; keep both equal when adding values.
         */
        @JsonProperty("ASC") ASC("ASC"),
        @JsonProperty("DESC") DESC("DESC");

    }
}
