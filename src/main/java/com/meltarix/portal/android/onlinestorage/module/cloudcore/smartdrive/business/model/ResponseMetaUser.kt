package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * User-set meta data of a resource ("ui:meta:user"): the creation time in GMT millis, 0 when unset.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ResponseMetaUser(
    @JsonProperty("created")
    val creationTime: Long = 0,
)
