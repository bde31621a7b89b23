/*
 * Maps the JSON given_name and family_name fields; either may be null.
 */
package com.meltarix.portal.android.mail.userinfo.network.model

import com.fasterxml.jackson.annotation.JsonProperty

data class UserInfoResponse(
    @JsonProperty("given_name") val firstName: String?,
    @JsonProperty("family_name") val lastName: String?,
)
