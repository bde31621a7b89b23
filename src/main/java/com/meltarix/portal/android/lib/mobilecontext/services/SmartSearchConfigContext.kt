/*
 * Binds the JSON keys baseURI and at-hint to two non-null strings through the annotated
 * constructor, so a null value for either makes construction fail.
 */
package com.meltarix.portal.android.lib.mobilecontext.services

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class SmartSearchConfigContext
@JsonCreator
constructor(
    @JsonProperty("baseURI") val baseUri: String,
    @JsonProperty("at-hint") val atHint: String
)
