/*
 * Binds two strings from JSON; isActive arrives as text rather than a boolean, so callers compare
 * its string value, and testgroup may be null.
 */
package com.meltarix.portal.android.lib.mobilecontext.services

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class SocialMediaContext @JsonCreator constructor(
    @JsonProperty("isActive") val isActive: String,
    @JsonProperty("testgroup") val testgroup: String?
)
