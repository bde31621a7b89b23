/*
 * Holds the "ui:geo" JSON object as counts keyed by two string levels, defaulting to empty.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model

import com.fasterxml.jackson.annotation.JsonProperty

data class UiGeoRaw(
    @JsonProperty("ui:geo") val uiGeo: Map<String, Map<String, ResponseCount>> = emptyMap()
)
