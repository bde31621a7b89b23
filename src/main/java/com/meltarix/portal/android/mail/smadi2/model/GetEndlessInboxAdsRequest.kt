/*
 * Holds the JSON body for endless inbox ads: a required adition context plus optional user and
 * device contexts, with no mail context.
 */
package com.meltarix.portal.android.mail.smadi2.model

import com.fasterxml.jackson.annotation.JsonProperty

data class GetEndlessInboxAdsRequest(
    @JsonProperty("aditionContext")
    val aditionContext: AditionContext,

    @JsonProperty("userContext")
    val userContext: UserContext?,

    @JsonProperty("deviceContext")
    val deviceContext: DeviceContext?
)
