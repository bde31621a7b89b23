/*
 * Carries four nullable strings that Jackson fills from JSON through the annotated constructor.
 */
package com.meltarix.portal.android.lib.mobilecontext.services

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Each key absent from the JSON yields null, and the key at-hint binds to atHint.
 */
data class PGPServiceContext @JsonCreator constructor(
        @param:JsonProperty("baseURI")
        val baseURI: String?,

        @param:JsonProperty("serviceURI")
        val serviceURI: String?,

        @param:JsonProperty("pgpAccountId")
        val pgpAccountId: String?,

        @param:JsonProperty("at-hint")
        val atHint: String?
)
