/*
 * Jackson-mapped display rule: an optional cap on display count and comma-separated locations,
 * defaulting to resource_list.
 */
package com.meltarix.portal.android.onlinestorage.pcl

import com.fasterxml.jackson.annotation.JsonProperty

data class PCLDisplayFilter(
    @JsonProperty("maxDisplayCount") val maxDisplayCount: Int? = null,
    @JsonProperty("location") val location: String? = PclLocation.RESOURCE_LIST.locationName
)
