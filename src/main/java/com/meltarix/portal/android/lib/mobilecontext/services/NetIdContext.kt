/*
 * Binds sharedLoginURI, followURI, clientInfoURI and at-hint from JSON into nullable fields;
 * at-hint needs its explicit name because a hyphen cannot appear in a Kotlin identifier.
 */
package com.meltarix.portal.android.lib.mobilecontext.services

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class NetIdContext @JsonCreator constructor(
    @JsonProperty("sharedLoginURI") val sharedLoginUri: String?,
    @JsonProperty("followURI") val followUri: String?,
    @JsonProperty("clientInfoURI") val clientInfoUri: String?,
    @JsonProperty("at-hint") val atHint: String?,
)
