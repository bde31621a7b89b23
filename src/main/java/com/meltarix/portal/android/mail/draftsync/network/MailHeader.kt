/*
 * Carries one mail's header fields, bound by Jackson to JSON keys of matching names.
 */
package com.meltarix.portal.android.mail.draftsync.network

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Sender, subject and priority may be null; recipient lists may not.
 */
data class MailHeader(
    @JsonProperty("from")
    val from: String?,
    @JsonProperty("to")
    val to: List<String>,
    @JsonProperty("cc")
    val cc: List<String>,
    @JsonProperty("bcc")
    val bcc: List<String>,
    @JsonProperty("subject")
    val subject: String?,
    @JsonProperty("priority")
    val priority: String?,
)
