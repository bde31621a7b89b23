/*
 * Holds the parts of a location's address as read from JSON; Jackson matches each part to the
 * property of the same name, and a missing part stays null.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model

import com.fasterxml.jackson.annotation.JsonProperty

data class OsmAddress(
    @JsonProperty("cityName") val cityName: String? = null,
    @JsonProperty("stateName") val stateName: String? = null,
    @JsonProperty("regionName") val regionName: String? = null,
    @JsonProperty("countryName") val countryName: String? = null,
    @JsonProperty("countyName") val countyName: String? = null,
    @JsonProperty("suburbName") val suburbName: String? = null
)
