/*
 * Holds one record read from JSON, with each constructor parameter bound to its JSON key by
 * @JsonProperty. Only id, type, validFrom and validUntil have no Kotlin default. The display
 * filter is kept as an untyped JsonNode and is also offered as text.
 */
package com.meltarix.android.pcl.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode

/**
 * Both highlight flags default to true, while every other Boolean defaults to false.
 */
data class Response(
    @JsonProperty("id") val id: String,
    @JsonProperty("type") val type: String,
    @JsonProperty("campaign") val campaign: String? = null,
    @JsonProperty("variant") val variant: String? = null,
    @JsonProperty("validFrom") val validFrom: String,
    @JsonProperty("validUntil") val validUntil: String,
    @JsonProperty("activeState") val activeState: ActiveState = ActiveState.INACTIVE,
    @JsonProperty("version") val version: Version = Version.UNKNOWN,
    @JsonProperty("showNewBadge") val showNewBadge: Boolean = false,
    @JsonProperty("firstAction") val firstAction: String? = null,
    @JsonProperty("secondAction") val secondAction: String? = null,
    @JsonProperty("firstActionHighlighted") val firstActionHighlighted: Boolean = true,
    @JsonProperty("secondActionHighlighted") val secondActionHighlighted: Boolean = true,
    @JsonProperty("important") val important: Boolean = false,
    @JsonProperty("displayFilter") val displayFilterNode: JsonNode? = null,
    @JsonProperty("displayType") val displayType: DisplayType = DisplayType.NORMAL,
    @JsonProperty("content") val content: List<Content> = emptyList(),
    @JsonProperty("tag") val tag: String? = null,
) {
    /**
     * Computed once, when the object is built, from the node's toString; it is null whenever
     * displayFilterNode is null.
     */
    val displayFilterValue = displayFilterNode?.toString()
}
