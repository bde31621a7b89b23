/*
 * Jackson-bound user identifier; value, type and stable all default to null when absent.
 */
package com.meltarix.portal.android.mail.smadi2.model

import com.fasterxml.jackson.annotation.JsonProperty

data class UserID(
        @JsonProperty("value") val value: String? = null,
        @JsonProperty("type") val type: String? = null,
        @JsonProperty("stable") val stable: Boolean? = null
)
