/*
 * Jackson-bound counts of unread, total and new messages; all three are required.
 */
package com.meltarix.portal.android.mail.mailsync.data

import com.fasterxml.jackson.annotation.JsonProperty

data class Quota(

    @JsonProperty("unreadMessages")
    var unreadMessages: Int,

    @JsonProperty("totalMessages")
    var totalMessages: Int,

    @JsonProperty("newMessages")
    var newMessages: Int
)
