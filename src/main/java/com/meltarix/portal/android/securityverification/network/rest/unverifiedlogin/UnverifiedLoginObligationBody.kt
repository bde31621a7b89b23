/*
 * Request body, serialized by Jackson, that carries one confirmation process secret under the key
 * confirmationProcessSecret.
 */
package com.meltarix.portal.android.securityverification.network.rest.unverifiedlogin

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * An empty secret is left out of the JSON entirely.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
data class UnverifiedLoginObligationBody(
    @JsonProperty(value = "confirmationProcessSecret")
    @field:JsonProperty(value = "confirmationProcessSecret")
    val confirmationProcessSecret: String
)
