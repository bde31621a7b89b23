/*
 * Carries three nullable strings that Jackson reads from JSON through the annotated constructor.
 */
package com.meltarix.portal.android.lib.mobilecontext.services

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The JSON key baseURI binds to baseUri, webAppURI to webAppUri, and at-hint to atHint.
 */
data class PostAnnouncementContext @JsonCreator constructor(
        @param:JsonProperty("baseURI")
        val baseUri: String?,

        @param:JsonProperty("webAppURI")
        val webAppUri: String?,

        @param:JsonProperty("at-hint")
        val atHint: String?
)
