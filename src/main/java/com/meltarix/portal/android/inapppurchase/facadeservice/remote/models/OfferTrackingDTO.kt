/*
 * Holds per-offer tracking read from JSON, where the key is the all-lowercase "uivariant" rather
 * than the camel-case property name.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice.remote.models

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class OfferTrackingDTO @JsonCreator constructor(
    @param:JsonProperty("uivariant") val uiVariant: String,
)
