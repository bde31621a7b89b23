/*
 * JSON body for a suggestion event; event and cepType default to EMAIL_SENT and EMAIL, and ceps
 * lists the addresses.
 */
package com.meltarix.portal.android.mail.outboxsync.operation.network

import com.fasterxml.jackson.annotation.JsonProperty

data class SuggestionRequestBody(
    @JsonProperty("event") val event: String = "EMAIL_SENT",
    @JsonProperty("cepType") val cepType: String = "EMAIL",
    @JsonProperty("ceps") val ceps: List<String>
)
