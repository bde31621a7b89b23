/*
 * Request body, serialized by Jackson, that carries a client id and a push receiver URN under the
 * JSON keys of the same names.
 */
package com.meltarix.portal.android.securityverification.network.rest.suspiciouslogin.body

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * NON_EMPTY leaves out any property whose string is empty, so an empty clientId is missing from
 * the JSON, not sent as "".
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
data class SuspiciousLoginPushBody(

    @JsonProperty(value = "clientId")
    @field:JsonProperty(value = "clientId")
    val clientId: String,

    @JsonProperty(value = "pushReceiverURN")
    @field:JsonProperty(value = "pushReceiverURN")
    val pushReceiverURN: String
)
