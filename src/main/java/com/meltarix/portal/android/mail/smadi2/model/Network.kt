/*
 * Describes the network connection in JSON. Every field defaults to null, so callers set only the
 * values they have.
 */
package com.meltarix.portal.android.mail.smadi2.model

import com.fasterxml.jackson.annotation.JsonProperty

data class Network(
    @JsonProperty("type")
    val type: String? = null,

    @JsonProperty("rat")
    val rat: String? = null,

    @JsonProperty("carrier")
    val carrier: String? = null,

    @JsonProperty("roaming")
    val roaming: Boolean? = null,
)
