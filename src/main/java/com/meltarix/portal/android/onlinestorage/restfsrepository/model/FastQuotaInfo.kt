/*
 * Jackson builds this wrapper from a JSON object whose contentSize field holds a ContentSize.
 */
package com.meltarix.portal.android.onlinestorage.restfsrepository.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class FastQuotaInfo @JsonCreator constructor (
    @JsonProperty("contentSize") val contentSize: ContentSize
)
