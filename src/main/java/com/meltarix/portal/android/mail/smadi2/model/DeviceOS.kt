package com.meltarix.portal.android.mail.smadi2.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * OS of the device
 *
 * @property name Name of operating system
 * @property version Version of operating system
 */
data class DeviceOS(
        @JsonProperty("name") val name : String? = null,
        @JsonProperty("version") val version : String? = null
)
