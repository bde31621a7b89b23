package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * (optionally) contains legacy user ids.
 */
data class LegacyUserIdRepresentationV1 (
    @param:JsonProperty("hid") @get:JsonProperty("hid") val hid: kotlin.String? = null,
    @param:JsonProperty("NGUserID") @get:JsonProperty("NGUserID") val ngUserID: kotlin.String? = null
) {


}
