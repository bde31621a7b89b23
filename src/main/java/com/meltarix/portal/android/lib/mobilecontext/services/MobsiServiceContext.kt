package com.meltarix.portal.android.lib.mobilecontext.services

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Deserialized via the constructor; baseURI is derived from UserData rather than read from JSON.
 */
data class MobsiServiceContext @JsonCreator constructor(
    @JsonProperty("at-hint") val atHint: String?,
    @JsonProperty("UserData") val userData: UserData?
) {
    // Base URI is the account id without its trailing "/accountId" segment
    val baseURI: String?
        get() = userData?.accountId?.replace("/accountId", "")
}
