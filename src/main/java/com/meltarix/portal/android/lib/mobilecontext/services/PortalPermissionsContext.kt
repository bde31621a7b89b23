package com.meltarix.portal.android.lib.mobilecontext.services

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Holds the location information for the portal permissions microservice.
 *
 * @param baseUri base URI of the permission service
 * @param atHint at-hint token
 */
data class PortalPermissionsContext @JsonCreator constructor(
    @JsonProperty("baseURI") val baseUri: String?,
    @JsonProperty("at-hint") val atHint: String?
)
