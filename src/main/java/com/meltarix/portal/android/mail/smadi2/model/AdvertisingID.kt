package com.meltarix.portal.android.mail.smadi2.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * App device Advertising id
 *
 * @property type Type of advertising id
 * @property value Value of advertising id
 */
data class AdvertisingID(
        @JsonProperty("type") val type : String? = null,
        @JsonProperty("value") val value : String?
)
