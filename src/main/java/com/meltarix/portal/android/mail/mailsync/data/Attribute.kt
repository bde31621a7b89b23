/*
 * Holds a folder's attribute block as read by Jackson, with each JSON key bound on both the
 * constructor parameter and the backing field.
 */
package com.meltarix.portal.android.mail.mailsync.data

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only folderFullname is nullable, and flags defaults to an empty list when the constructor is
 * called without it.
 */
data class Attribute(
        @JsonProperty("folderName") @field:JsonProperty("folderName")
        var folderName: String,

        @JsonProperty("folderFullname") @field:JsonProperty("folderFullname")
        var folderFullname: String?,

        @JsonProperty("folderType") @field:JsonProperty("folderType")
        var folderType: String,

        @JsonProperty("flags") @field:JsonProperty("flags")
        var flags: ArrayList<String> = arrayListOf(),

        @JsonProperty("systemFolder") @field:JsonProperty("systemFolder")
        var systemFolder: Boolean,

        @JsonProperty("pop3Include") @field:JsonProperty("pop3Include")
        var pop3Include: Boolean,

        @JsonProperty("expireDays") @field:JsonProperty("expireDays")
        var expireDays: Int,

        @JsonProperty("virtual") @field:JsonProperty("virtual")
        var virtual: Boolean
)
