/*
 * Holds nullable icon URIs read from JSON, mapping the keys low, high and avatar to renamed
 * fields.
 */
package com.meltarix.portal.android.mail.smadi2.data.network

import com.fasterxml.jackson.annotation.JsonProperty

data class Icons(
    @param:JsonProperty("low")
    @field:JsonProperty("low")
    val lowUri: String?,
    @param:JsonProperty("high")
    @field:JsonProperty("high")
    val highUri: String?,
    @param:JsonProperty("avatar")
    @field:JsonProperty("avatar")
    val avatarIconUri: String?
)
