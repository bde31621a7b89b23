/*
 * Display filter deserialised by Jackson: an optional maximum display count and a comma-separated
 * location list, defaulting to resource_list.
 */
package com.meltarix.portal.android.onlinestorage.advertising.pcl

import com.fasterxml.jackson.annotation.JsonProperty

data class PCLDisplayFilter(
    @JsonProperty("maxDisplayCount") val maxDisplayCount: Int? = null,
    @JsonProperty("location") val location: String? = PclLocation.RESOURCE_LIST.locationName
)
