package com.meltarix.portal.android.lib.mobilecontext.services

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Constructor.
 * @param baseUri The base URI.
 * @param metaInfoURI The MetaInfo URI.
 * @param alertItemsURI The AlertItems URI.
 * @param atHint The AtHint.
 */
data class AlertCenterContext @JsonCreator constructor(
    @JsonProperty("baseURI")
    val baseUri: String?,
    @JsonProperty("metaInfoURI")
    val metaInfoURI: String?,
    @JsonProperty("alertItemsURI")
    val alertItemsURI: String?,
    @JsonProperty("at-hint")
    val atHint: String?
)
