package com.meltarix.portal.android.securityverification.network.rest.body

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Registration of new clientId.
 *
 * This class is used as the body of a request to the push api.
 *
 * @property clientId The client id to register
 * @property pushReceiverURN Identifies the receiver which should receive the push
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
data class SecurityPushBody(

    @JsonProperty("clientId") val clientId: String,
    @JsonProperty("pushReceiverURN") val pushReceiverURN: String
)
