/*
 * Binds baseURI and at-hint from JSON; baseURI is non-null, so input lacking it fails to bind.
 */
package com.meltarix.portal.android.lib.mobilecontext.services

import com.fasterxml.jackson.annotation.JsonProperty

data class InAppProductsFacadeContext(
    @JsonProperty("baseURI") val baseURI: String,
    @JsonProperty("at-hint") val atHint: String?
)
