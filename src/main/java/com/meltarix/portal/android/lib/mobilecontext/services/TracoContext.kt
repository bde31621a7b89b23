/*
 * Binds a base URI and a hint from JSON; both are nullable, so a JSON null leaves the property
 * null instead of failing construction.
 */
package com.meltarix.portal.android.lib.mobilecontext.services

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class TracoContext @JsonCreator constructor(
    @JsonProperty("baseURI") val baseUri: String?,
    @JsonProperty("at-hint") val atHint: String?
)
