package com.meltarix.portal.android.securityverification.network.rest.body

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unregistration of a push receiver.
 *
 * This class is used as the body of a request to the push api.
 *
 * @property accountUuid The accountUuid to unregister the push
 * @property pushReceiverURN Identifies the receiver which should receive the push
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
data class UnregisterPushBody(

    @JsonProperty("accountUuid") val accountUuid: String,
    @JsonProperty("pushReceiverURN") val pushReceiverURN: String
)
