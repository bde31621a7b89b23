/*
 * Holds the optional hypermedia references of a JSON response, each bound by Jackson to its
 * property name; only mails has no default and must be passed.
 */
package com.meltarix.portal.android.mail.mailsync.data

import com.fasterxml.jackson.annotation.JsonProperty

data class Links(
    @JsonProperty("mails")
    var mails: Href?,

    @JsonProperty("self")
    var self: Href? = null,

    @JsonProperty("newMails")
    var newMails: Href? = null,

    @JsonProperty("clearNew")
    var clearNew: Href? = null,

    @JsonProperty("removal")
    var removal: Href? = null
)
