package com.meltarix.portal.android.mail.draftsync.network

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Data class holding a list of mail meta infos.
 *
 * @property totalCount the count of the mails
 * @property mails the mail meta info list
 * @property isModified flag indicating if there were any modifications to the mails
 */
data class MailMetaInfoResponse(
    @JsonProperty("totalCount")
    val totalCount: Int = 0,
    @JsonProperty("mailsURI")
    val mailsUri: String? = null,
    @JsonProperty("mail")
    val mails: List<MailMetaInfo> = emptyList(),
    val isModified: Boolean = true,
)
