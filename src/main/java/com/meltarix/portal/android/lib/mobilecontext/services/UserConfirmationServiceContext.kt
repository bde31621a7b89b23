/*
 * Groups a base URI, three further endpoint URIs and a hint, all nullable and bound from JSON by
 * the annotated constructor.
 */
package com.meltarix.portal.android.lib.mobilecontext.services

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class UserConfirmationServiceContext @JsonCreator constructor(
    @JsonProperty("baseURI") val baseUri: String?,
    @JsonProperty("answersURI") val answersUri: String?,
    @JsonProperty("confirmationProcessMetadataURI") val confirmationProcessMetadataUri: String?,
    @JsonProperty("confirmationprocessesURI") val confirmationProcessesUri: String?,
    @JsonProperty("at-hint") val atHint: String?
)
