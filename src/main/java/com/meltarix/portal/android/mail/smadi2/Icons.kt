/*
 * Holds three nullable icon strings read from the JSON keys low, high and avatar.
 */
package com.meltarix.portal.android.mail.smadi2

import com.fasterxml.jackson.annotation.JsonProperty

data class Icons(
    @JsonProperty("low") val lowUri: String?,
    @JsonProperty("high") val highUri: String?,
    @JsonProperty("avatar") val avatarIconUri: String?
)
