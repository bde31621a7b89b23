package com.meltarix.portal.android.remoteconfig.cocosconfig.network

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Data class, in order to get the Newsletter Jump configuration
 *
 * @param authorizedUrlTemplate Tracker script url template, used to add necessary query params.
 * @param sharedLoginAuthorizedUrlTemplate Cookie authorized url template
 * @param sourceUrlStartWith A URL fragment used for scanning if the source of a mail (sender address) matches this
 * criteria
 * @param targetUrlStartWith URL fragment used for identifying the link with which we would be launching Cookie
 * authorization
 * @param serviceId URL query param added as part of sharedLoginAuthorizedUrlTemplate
 * @param trustedSenders list of trusted senders
 */
data class NewsletterJumpJson(
    @JsonProperty("authorizedUrlTemplate")
    val authorizedUrlTemplate: String = "",
    @JsonProperty("sharedLoginAuthorizedUrlTemplate")
    val sharedLoginAuthorizedUrlTemplate: String = "",
    @JsonProperty("sourceUrlStartWith")
    val sourceUrlStartWith: String = "",
    @JsonProperty("targetUrlStartWith")
    val targetUrlStartWith: String = "",
    @JsonProperty("serviceId")
    val serviceId: String = "",
    @JsonProperty("trustedSenders")
    val trustedSenders: List<String> = emptyList()
)
