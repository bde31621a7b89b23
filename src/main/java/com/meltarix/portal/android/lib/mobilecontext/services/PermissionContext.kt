package com.meltarix.portal.android.lib.mobilecontext.services

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Holds the location information for the permission microservice.
 *
 * @param baseUri base URI of the permission service
 * @param permissionsUri permissions URI of the permission service
 * @param atHint at-hint token
 */
data class PermissionContext @JsonCreator constructor(
    @JsonProperty("baseURI") val baseUri: String?,
    @JsonProperty("permissionsURI") val permissionsUri: String?,
    @JsonProperty("at-hint") val atHint: String?
)
