package com.meltarix.portal.android.lib.mobilecontext.services

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Holds the location information for the orders microservice.
 *
 * @param baseUri base URI from DisContext
 * @param atHint at-hint token
 * @param isActive String to decide if the action should be active("true") or not("false")
 */
data class OrdersContext @JsonCreator constructor(
    @JsonProperty("baseURI")
    val baseUri: String?,
    @JsonProperty("at-hint")
    val atHint: String?,
    @JsonProperty("isActive")
    val isActive: String
)
