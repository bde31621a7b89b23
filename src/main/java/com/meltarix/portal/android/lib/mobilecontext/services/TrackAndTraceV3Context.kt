/*
 * Holds four required strings bound from JSON by the annotated constructor. It is a plain class
 * rather than a data class, so instances compare by identity and get no generated copy or
 * toString.
 */
package com.meltarix.portal.android.lib.mobilecontext.services

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

class TrackAndTraceV3Context @JsonCreator constructor(
    @JsonProperty("baseURI") val baseUri: String,
    @JsonProperty("accountsURI") val accountsUri: String,
    @JsonProperty("at-hint") val atHint: String,
    @JsonProperty("isActive") val isActive: String
)
