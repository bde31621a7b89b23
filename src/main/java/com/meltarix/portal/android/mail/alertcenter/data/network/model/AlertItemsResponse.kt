/*
 * Jackson wrapper for a response whose alert entries sit under the content key.
 */
package com.meltarix.portal.android.mail.alertcenter.data.network.model

import com.fasterxml.jackson.annotation.JsonProperty

data class AlertItemsResponse(
    @JsonProperty("content")
    val content: List<AlertItemDto>
)
