/*
 * Jackson maps each field by its JSON property name; discountCode is required, and the other three
 * default to empty strings and may be null.
 */
package com.meltarix.portal.android.mail.mailsync.response

import com.fasterxml.jackson.annotation.JsonProperty

data class DiscountOffer(
    @JsonProperty("description") val description: String? = "",
    @JsonProperty("discountCode") val discountCode: String,
    @JsonProperty("availabilityStarts") val availabilityStarts: String? = "",
    @JsonProperty("availabilityEnds") val availabilityEnds: String? = ""
)
