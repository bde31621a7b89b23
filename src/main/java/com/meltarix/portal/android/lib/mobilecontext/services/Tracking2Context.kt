/*
 * Binds a base URI and a hint from JSON through the annotated constructor; both are non-null, so a
 * null value for either makes construction fail.
 */
package com.meltarix.portal.android.lib.mobilecontext.services

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class Tracking2Context
@JsonCreator
constructor(
    @JsonProperty("baseURI") val baseURI: String,
    @JsonProperty("at-hint") val atHint: String
)
