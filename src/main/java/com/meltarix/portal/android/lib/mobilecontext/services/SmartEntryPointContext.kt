/*
 * Carries a required base URI and an optional hint, read from the JSON keys named on each
 * property.
 */
package com.meltarix.portal.android.lib.mobilecontext.services

import com.fasterxml.jackson.annotation.JsonProperty

data class SmartEntryPointContext(
    @JsonProperty("baseURI") val baseURI: String,
    @JsonProperty("at-hint") val atHint: String?
)
