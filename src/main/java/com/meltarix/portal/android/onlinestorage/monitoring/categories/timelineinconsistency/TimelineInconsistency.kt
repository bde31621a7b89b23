/*
 * Records one mismatch between a search result count and facet totals, serialized by Jackson under
 * the given JSON names.
 */
package com.meltarix.portal.android.onlinestorage.monitoring.categories.timelineinconsistency

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class TimelineInconsistency(
    @get:JsonProperty("location") val location: String,
    @get:JsonProperty("searchResultsCount") val searchResultsCount: Int,
    @get:JsonProperty("facetValuesSum") val facetValuesSum: Int,
    @get:JsonProperty("facetKeysCount") val facetKeysCount: Int
) {
    /**
     * As a body property it is excluded from equals, hashCode and toString. For example, 120
     * results minus a facet sum of 117 gives 3.
     */
    @get:JsonProperty("searchVsFacetsDiff")
    val diff: Int = searchResultsCount - facetValuesSum

    companion object {
        const val STABLE = "STABLE"
        const val EXPERIMENTAL_PERSISTED = "EXPERIMENTAL_PERSISTED"
        const val EXPERIMENTAL_MEMORY = "EXPERIMENTAL_MEMORY"
    }
}
