/*
 * Plain Jackson-bound user record; only addressCountry has no default, so it must always be
 * supplied.
 */
package com.meltarix.portal.android.mail.smadi2.model

import com.fasterxml.jackson.annotation.JsonProperty

data class UserContext(
        @JsonProperty("id") val id: List<UserID>? = null,
        @JsonProperty("accountbrand") val accountbrand: String? = null,
        @JsonProperty("addressCountry") val addressCountry: String
)
