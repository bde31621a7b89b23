package com.meltarix.portal.android.lib.mobilecontext.services

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Holds the location information for a microservice.
 *
 * @param serviceUri service URI of the service
 * @param baseUri base URI of the service
 * @param atHint at-hint token
 */
data class ServiceContext @JsonCreator constructor(
    @JsonProperty("serviceURI") val serviceUri: String?,
    @JsonProperty("baseURI") val baseUri: String?,
    @JsonProperty("at-hint") val atHint: String?
)
