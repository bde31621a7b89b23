package com.meltarix.portal.android.lib.mobilecontext.services

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Holds the location information of the push service.
 *
 * @param baseURI base URI of the push service
 * @param atHint token of mobile service
 */
data class PushServiceContext @JsonCreator constructor(
    @JsonProperty("baseURI")
    val baseURI: String?,
    @JsonProperty("at-hint")
    val atHint: String?
)
