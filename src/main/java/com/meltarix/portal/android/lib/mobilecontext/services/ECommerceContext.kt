/*
 * Jackson-deserializable holder for e-commerce settings; the JSON key "at-hint" maps to atHint,
 * and only testgroup may be absent or null.
 */
package com.meltarix.portal.android.lib.mobilecontext.services

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class ECommerceContext @JsonCreator constructor(
    @JsonProperty("isActive") val isActive: String,
    @JsonProperty("webAppURI") val webAppURI: String,
    @JsonProperty("testgroup") val testgroup: String?,
    @JsonProperty("at-hint") val atHint: String
)
