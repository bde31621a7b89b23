/*
 * Holds two string values that Jackson reads from JSON through an annotated creator constructor.
 */
package com.meltarix.portal.android.lib.mobilecontext.services

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * isActive is typed as String rather than Boolean, and testgroup may be null.
 */
data class OneInboxContext @JsonCreator constructor(
    @param:JsonProperty("isActive") val isActive: String,
    @param:JsonProperty("testgroup") val testgroup: String?
)
