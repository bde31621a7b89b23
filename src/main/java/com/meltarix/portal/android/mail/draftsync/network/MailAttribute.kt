/*
 * Jackson data holder for a mail's identifier, read and flagged states and internal date.
 */
package com.meltarix.portal.android.mail.draftsync.network

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The JSON keys "read" and "flagged" map to isRead and isFlagged. Those two and internalDate are
 * non-null.
 */
data class MailAttribute(
    @param:JsonProperty("mailIdentifier") @field:JsonProperty("mailIdentifier") val mailIdentifier: String?,
    @param:JsonProperty("read") @field:JsonProperty("read") val isRead: Boolean,
    @param:JsonProperty("flagged") @field:JsonProperty("flagged") val isFlagged: Boolean,
    @param:JsonProperty("internalDate") @field:JsonProperty("internalDate") val internalDate: Long
)
