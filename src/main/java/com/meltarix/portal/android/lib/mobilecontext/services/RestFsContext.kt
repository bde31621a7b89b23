package com.meltarix.portal.android.lib.mobilecontext.services

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Holds the location information for the restfs microservice.
 *
 * @param serviceUri service URI of the restfs service
 * @param baseUri base URI of the restfs service
 * @param serviceTarget target of the restfs endpoint e.g. "eucs"
 * @param atHint at-hint token
 */
data class RestFsContext @JsonCreator constructor(
    @JsonProperty("serviceURI") val serviceUri: String?,
    @JsonProperty("baseURI") val baseUri: String?,
    @JsonProperty("serviceTarget") val serviceTarget: String?,
    @JsonProperty("at-hint") val atHint: String?
)
