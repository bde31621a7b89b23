/*
 * Settings for one id, parsed from JSON; every field is nullable, so a missing key yields null.
 */
package com.meltarix.portal.android.mail.trusteddialog.cocosconfig

import com.fasterxml.jackson.annotation.JsonProperty

data class TrustedDialogConfig(
    @JsonProperty("avatar") val avatars: Boolean?,
    @JsonProperty("senders_image") val sendersNameImages: Boolean?,
    @JsonProperty("avatar_url") val avatarUrl: String?
)
