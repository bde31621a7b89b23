/*
 * Jackson model of a mail linked to an order. fullFolderName is null when the JSON omits it.
 */
package com.meltarix.portal.android.mail.trackandtrace.network.responses

import com.fasterxml.jackson.annotation.JsonProperty

data class MailResponse(
    @JsonProperty("mailId")
    val mailId: String,
    @JsonProperty("subject")
    val subject: String,
    @JsonProperty("fullFolderName")
    val fullFolderName: String? = null
)
