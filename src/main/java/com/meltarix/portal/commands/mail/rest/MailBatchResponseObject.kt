/*
 * One entry of a batch mail response, holding its status code and detail text bound to the JSON
 * fields of the same names.
 */
package com.meltarix.portal.commands.mail.rest

import com.fasterxml.jackson.annotation.JsonProperty

data class MailBatchResponseObject(
    @JsonProperty("status") @field:JsonProperty("status") val status: Int,
    @JsonProperty("detail") @field:JsonProperty("detail") val detail: String
)
