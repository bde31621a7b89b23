/*
 * Location read from JSON: id and name are required, while address defaults to null when absent.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model

import com.fasterxml.jackson.annotation.JsonProperty

data class OsmLocation(
    @JsonProperty("id") val id: String,
    @JsonProperty("name") val name: String,
    @JsonProperty("address") val address: OsmAddress? = null,
)
