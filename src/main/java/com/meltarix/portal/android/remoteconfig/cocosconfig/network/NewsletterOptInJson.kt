package com.meltarix.portal.android.remoteconfig.cocosconfig.network

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Json configuration containing data about Newsletter Opt-In
 *
 * @param variantA Default value is false
 * @param variantB Default value is false
 * @param trustedMailSender Default value is an empty string
 */
data class NewsletterOptInJson(
    @JsonProperty("variantA")
    val variantA: Boolean = false,
    @JsonProperty("variantB")
    val variantB: Boolean = false,
    @JsonProperty("trustedMailSender")
    val trustedMailSender: String = ""
)
