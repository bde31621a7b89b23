package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Resources linked to a resource ("ui:link:resources"), e.g. the display resources of an album.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ResponseLinkResources(
    @JsonProperty("display")
    val displayResources: List<ResponseInfo>? = null,
)
