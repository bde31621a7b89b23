/*
 * Binds baseURI, mailSubmissionURI and at-hint from JSON into nullable fields, so any may be
 * absent; equality compares all three.
 */
package com.meltarix.portal.android.lib.mobilecontext.services

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class MailInfoContext @JsonCreator constructor(
    @JsonProperty("baseURI") val baseUri: String?,
    @JsonProperty("mailSubmissionURI") val mailSubmissionUri: String?,
    @JsonProperty("at-hint") val atHint: String?,
)
