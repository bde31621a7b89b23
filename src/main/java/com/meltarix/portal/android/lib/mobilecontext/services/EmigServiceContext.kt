package com.meltarix.portal.android.lib.mobilecontext.services

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * @param serviceUri Service's URI.
 * @param baseUri Base URI.
 * @param domainsTopTrustedURI The Domains Top Trusted URI.
 * @param emigTrustClassificationURI The Emig Trust Classification URI.
 * @param atHint The AtHint.
 */
data class EmigServiceContext @JsonCreator constructor(
    @JsonProperty("serviceURI") private val serviceUri: String?,
    @JsonProperty("baseURI") val baseUri: String?,
    @JsonProperty("domainsTopTrustedURI") val domainsTopTrustedURI: String?,
    @JsonProperty("emigTrustClassificationURI") val emigTrustClassificationURI: String?,
    @JsonProperty("at-hint") val atHint: String?
)
