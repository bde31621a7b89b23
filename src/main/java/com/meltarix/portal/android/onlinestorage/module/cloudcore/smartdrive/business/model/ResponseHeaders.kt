package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Headers of one part of a multipart response; the location names the created resource.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ResponseHeaders(
    @JsonProperty("Location")
    var location: String? = null,
)
