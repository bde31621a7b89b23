package com.meltarix.portal.android.lib.mobilecontext.services

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Holds the location information for the sum contracts microservice.
 *
 * @param smartActionsURI URI of the sum contracts service
 * @param atHint for the Mobile service
 */
data class SidContractsContext @JsonCreator constructor(
    @JsonProperty("smartActionsURI")
    val smartActionsURI: String?,
    @JsonProperty("at-hint")
    val atHint: String?
)
