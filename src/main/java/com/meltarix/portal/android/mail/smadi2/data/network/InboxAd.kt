package com.meltarix.portal.android.mail.smadi2.data.network

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * @property type ad type
 * @property subtype ad subtype
 * @property position index position for placing the ad in the list
 * @property details ad properties
 */
data class InboxAd(
    @param:JsonProperty("type")
    @field:JsonProperty("type")
    val type: String?,
    @param:JsonProperty("subtype")
    @field:JsonProperty("subtype")
    val subtype: String?,
    @param:JsonProperty("position")
    @field:JsonProperty("position")
    val position: Int?,
    @param:JsonProperty("details")
    @field:JsonProperty("details")
    val details: InboxAdDetails
)
