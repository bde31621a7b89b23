/*
 * Jackson-bound reply of the client info request; service_name becomes a nullable partner name.
 */
package com.meltarix.portal.android.mail.netid.network.api

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class ClientInfoUrlResponse @JsonCreator constructor(
    @JsonProperty("service_name") val partnerName: String?
)
