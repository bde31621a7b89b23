/*
 * Jackson builds this read-only holder from a JSON object's "landingURI" and "at-hint" keys
 * through the annotated constructor.
 */
package com.meltarix.portal.android.lib.mobilecontext.services

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Not a data class, so two instances with equal values still compare unequal with equals.
 */
class PermissionPlayOutContext @JsonCreator constructor(
    @JsonProperty("landingURI")
    val landingUri: String?,
    @JsonProperty("at-hint")
    val atHint: String?
)
