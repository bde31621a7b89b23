package com.meltarix.portal.android.lib.mobilecontext.services

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Holds the location information for remote config microservice.
 *
 * @param baseURI base URI from DisContext
 * @param atHint at-hint token
 */
data class RemoteConfigContext @JsonCreator constructor(
    @JsonProperty("baseURI")
    val baseURI: String?,
    @JsonProperty("at-hint")
    val atHint: String?
)
