package com.meltarix.portal.android.lib.mobilecontext.services

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 *
 * @param addressbookURI uri identifying service to access addressbooks.
 * @param atHint access token hint.
 * @param baseURI base uri for all other services.
 */
class ContactInfoServiceContext @JsonCreator internal constructor(
    @JsonProperty("addressbookURI") val addressbookURI: String?,
    @JsonProperty("at-hint") val atHint: String?,
    @JsonProperty("suggestBaseURI") val baseURI: String
)
