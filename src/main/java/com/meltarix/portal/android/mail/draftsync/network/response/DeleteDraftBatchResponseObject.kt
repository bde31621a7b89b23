/*
 * Jackson maps a batch draft-delete response into a numeric status and detail text.
 */
package com.meltarix.portal.android.mail.draftsync.network.response

import com.fasterxml.jackson.annotation.JsonProperty

data class DeleteDraftBatchResponseObject(
    @JsonProperty("status") val status: Int,
    @JsonProperty("detail") val detail: String
)
