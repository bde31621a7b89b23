/*
 * Request body posted to the shared login endpoint; Jackson writes its three non-null strings as
 * access_token, login_hint and follow_url.
 */
package com.meltarix.portal.android.mail.netid.network.api

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class SharedLoginPayload @JsonCreator constructor(
    @JsonProperty("access_token") val accessToken: String,
    @JsonProperty("login_hint") val loginHint: String,
    @JsonProperty("follow_url") val followUrl: String
)
