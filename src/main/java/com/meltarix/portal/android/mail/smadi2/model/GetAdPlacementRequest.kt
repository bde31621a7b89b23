/*
 * Describes the JSON body for one ad placement: a required adition context plus optional user,
 * device and mail contexts.
 */
package com.meltarix.portal.android.mail.smadi2.model

import com.fasterxml.jackson.annotation.JsonProperty

data class GetAdPlacementRequest(
    @JsonProperty("aditionContext")
    val aditionContext: AditionContext,

    @JsonProperty("userContext")
    val userContext: UserContext?,

    @JsonProperty("deviceContext")
    val deviceContext: DeviceContext?,

    @JsonProperty("mailContext")
    val mailContext: MailContext? = null
)
