/*
 * Holds the optional sender id, serialized as mailSenderId.
 */
package com.meltarix.portal.android.mail.smadi2.model

import com.fasterxml.jackson.annotation.JsonProperty

data class MailContext(
    @JsonProperty("mailSenderId")
    val mailSenderId: String? = null,
)
