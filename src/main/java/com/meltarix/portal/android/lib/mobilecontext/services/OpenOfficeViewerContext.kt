/*
 * Binds baseURI, fileTypesAllowedURI, convertURI and at-hint from JSON into nullable fields, so a
 * partial payload still builds an instance with nulls.
 */
package com.meltarix.portal.android.lib.mobilecontext.services

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class OpenOfficeViewerContext @JsonCreator constructor(
    @JsonProperty("baseURI") val baseUri: String?,
    @JsonProperty("fileTypesAllowedURI") val fileTypesAllowedUri: String?,
    @JsonProperty("convertURI") val convertUri: String?,
    @JsonProperty("at-hint") val atHint: String?,
)
