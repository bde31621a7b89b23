/*
 * Binds two required base URIs, one of them for Google Play, plus an optional hint from JSON; a
 * null base URI makes construction fail.
 */
package com.meltarix.portal.android.lib.mobilecontext.services

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class UserIdObfuscationContext
@JsonCreator
constructor(
    @JsonProperty("baseURI") val baseURI: String,
    @JsonProperty("baseURIGooglePlay") val baseURIGooglePlay: String,
    @JsonProperty("at-hint") val atHint: String?
)
