package com.meltarix.portal.android.lib.mobilecontext.services

import com.fasterxml.jackson.annotation.JsonProperty

/** Contains client information */
data class ClientInfo(
    @JsonProperty("remote-address")
    val publicIPAddress: String,
)
