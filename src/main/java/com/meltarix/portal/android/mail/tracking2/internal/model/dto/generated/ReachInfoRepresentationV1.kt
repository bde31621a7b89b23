package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

/**
 * Reach information
 */

data class ReachInfoRepresentationV1 (

    @get:com.fasterxml.jackson.annotation.JsonProperty("agof")
    @com.fasterxml.jackson.annotation.JsonProperty("agof")
    val agof: kotlin.String? = null,

    @get:com.fasterxml.jackson.annotation.JsonProperty("oewa")
    @com.fasterxml.jackson.annotation.JsonProperty("oewa")
    val oewa: kotlin.String? = null
)
