/*
 * Lists the states of an Oneinbox async process; Jackson reads and writes each constant as the
 * same uppercase string it keeps in value.
 */
package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Oneinbox async process status
 */
enum class OneinboxStatus (
    val value: String
) {
    @JsonProperty("ACTIVATED")
    ACTIVATED("ACTIVATED"),
    @JsonProperty("DEACTIVATED")
    DEACTIVATED("DEACTIVATED"),
    @JsonProperty("UNAVAILABLE")
    UNAVAILABLE("UNAVAILABLE"),
    @JsonProperty("UNKNOWN")
    UNKNOWN("UNKNOWN")
}
