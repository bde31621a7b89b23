/*
 * Holds the offer tracking UI variant, which Jackson reads from the "uivariant" JSON key.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice.remote.models.base

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class OfferTrackingDTO @JsonCreator constructor(
    @JsonProperty("uivariant") val uiVariant: String
)
