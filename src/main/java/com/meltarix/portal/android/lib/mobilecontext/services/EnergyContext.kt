package com.meltarix.portal.android.lib.mobilecontext.services

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Represents mobile context value for an service.
 *
 *
 * Fields
 *
 *
 * `baseURI` uri to identify the Energy service
 *
 * `at-hint` presence of at-hint results in access token being added for requests
 *
 * `isActive` activation state of the Energy service
 */
data class EnergyContext @JsonCreator internal constructor(
    @JsonProperty("baseURI") val baseUri: String?,
    @JsonProperty("at-hint") val atHint: String?,
    @JsonProperty("isActive") val isActive: String
)
