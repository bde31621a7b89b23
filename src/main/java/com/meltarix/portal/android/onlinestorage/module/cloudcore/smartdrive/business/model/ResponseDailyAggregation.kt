/*
 * Maps each namespace under "ui:meta:user" to property names and their counts, empty by default.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model

import com.fasterxml.jackson.annotation.JsonProperty

data class ResponseDailyAggregation(

    @JsonProperty("ui:meta:user")
    val namespacesToProperties: Map<String, Map<String, ResponseCount>> = mapOf()
)
