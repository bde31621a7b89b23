/*
 * Holds a max and a current size, which Jackson reads from the JSON fields of the same names.
 */
package com.meltarix.portal.android.onlinestorage.restfsrepository.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class ContentSize @JsonCreator constructor(
    @JsonProperty("max") val max: Long,
    @JsonProperty("current") val current: Long
)
