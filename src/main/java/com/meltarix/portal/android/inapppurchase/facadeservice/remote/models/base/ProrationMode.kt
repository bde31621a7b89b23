/*
 * Converts proration mode strings to and from JSON: Jackson writes each entry's value string and
 * reads strings back through fromString.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice.remote.models.base

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

enum class ProrationMode(@JsonValue val value: String) {

    ChargeFullPrice("CHARGE_FULL_PRICE"),
    ChargeProratedPrice("CHARGE_PRORATED_PRICE"),
    Deferred("DEFERRED"),
    WithoutProration("WITHOUT_PRORATION"),
    WithTimeProration("WITH_TIME_PRORATION"),
    Unknown("UNKNOWN");

    companion object {
        @JvmStatic
        @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
        fun fromString(value: String): ProrationMode {
            // Matching is exact and case-sensitive, so "deferred" in lowercase maps to Unknown
            // rather than making deserialization fail.
            return entries.firstOrNull { it.value == value } ?: Unknown
        }
    }
}
