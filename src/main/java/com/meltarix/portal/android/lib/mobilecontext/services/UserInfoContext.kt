/*
 * Jackson builds this through the annotated constructor, filling two nullable strings from the
 * JSON keys "baseURI" and "at-hint".
 */
package com.meltarix.portal.android.lib.mobilecontext.services

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class UserInfoContext @JsonCreator constructor(
    @JsonProperty("baseURI")
    val baseUri: String?,
    @JsonProperty("at-hint")
    val atHint: String?
)
