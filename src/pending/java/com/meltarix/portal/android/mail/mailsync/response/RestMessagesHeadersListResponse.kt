/*
 * Mutable holder for one server response of message headers and its metadata, with the header list
 * read from the JSON key "mail".
 */
package com.meltarix.portal.android.mail.mailsync.response

import com.fasterxml.jackson.annotation.JsonProperty

class RestMessagesHeadersListResponse {
    @JsonProperty("mail")
    var mails: List<RestMessageHeaderResponse> = listOf()
    var mailsURI: String? = null
    var etag: String = ""
    var totalCount: Int = 0
    var isModified: Boolean = true
    var xTrinityMailBoxRevision: String = ""

    fun hasMails(): Boolean {
        return mails.isNotEmpty()
    }

    fun getInternalDateFromOldestMailInResponse(): Long {
        // Returns the smallest internalDate among the headers, e.g. 300 for dates 500 and 300, and
        // 0 when the list is empty.
        return mails.map { it.attribute.internalDate }.minOrNull() ?: 0
    }
}
