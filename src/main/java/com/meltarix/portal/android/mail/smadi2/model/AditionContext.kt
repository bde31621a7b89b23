package com.meltarix.portal.android.mail.smadi2.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Adition context of an ad request
 *
 * @property brand App Brand
 * @property section Screen name of the app
 */
data class AditionContext(
        @JsonProperty("brand") val brand : String,
        @JsonProperty("category") val category : String,
        @JsonProperty("section") val section : String,
        @JsonProperty("tagid") val tagid : String,
        @JsonProperty("layoutclass") val layoutclass : String
)
