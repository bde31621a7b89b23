/*
 * Unread and total alert counts as Jackson maps them, both defaulting to zero.
 */
package com.meltarix.portal.android.mail.alertcenter.data.network.model

import com.fasterxml.jackson.annotation.JsonProperty

data class AlertMetaInfoResponse(
    @JsonProperty("unreadCounter")
    val unreadCounter: Int = 0,
    @JsonProperty("totalCounter")
    val totalCounter: Int = 0
)
