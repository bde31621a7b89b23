/*
 * Push request body with a subtype, a push receiver URN and a client id, where the secondary
 * constructor fixes the subtype to CONFIRM_CLIENT.
 */
package com.meltarix.portal.android.securityverification.network.rest.unverifiedlogin

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonInclude(JsonInclude.Include.NON_EMPTY)
data class UnverifiedLoginObligationPushBody(
    @JsonProperty(value = "subtype")
    @field:JsonProperty(value = "subtype")
    val subtype: String,
    @JsonProperty(value = "pushReceiverURN")
    @field:JsonProperty(value = "pushReceiverURN")
    val pushReceiverURN: String,
    @JsonProperty(value = "clientId")
    @field:JsonProperty(value = "clientId")
    val clientId: String
) {
    /**
     * Takes clientId first, unlike the primary order, so named arguments map each value: ("c1",
     * "u1") gives subtype CONFIRM_CLIENT, pushReceiverURN u1, clientId c1.
     */
    constructor(clientId: String, pushReceiverURN: String) : this(
        subtype = SUBTYPE_CONFIRM_CLIENT,
        pushReceiverURN = pushReceiverURN,
        clientId = clientId
    )

    companion object {
        private const val SUBTYPE_CONFIRM_CLIENT = "CONFIRM_CLIENT"
    }
}
