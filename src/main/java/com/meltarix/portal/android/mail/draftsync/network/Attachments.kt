/*
 * Jackson data holder that pairs an attachments URI with its list of Attachment entries.
 */
package com.meltarix.portal.android.mail.draftsync.network

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The list is read from the singular key "attachment".
 */
data class Attachments(
    @param:JsonProperty("attachmentsURI") @field:JsonProperty("attachmentsURI") val attachmentsURI: String?,
    @param:JsonProperty("attachment") @field:JsonProperty("attachment") val attachment: List<Attachment>
)
