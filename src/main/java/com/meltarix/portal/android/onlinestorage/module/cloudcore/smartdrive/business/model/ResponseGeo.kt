/*
 * Wraps the optional "ui:geo" object, which is null by default.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model

import com.fasterxml.jackson.annotation.JsonProperty

data class ResponseGeo(

    @JsonProperty("ui:geo")
    val uiGeo: UiGeo? = null
)
