/*
 * Jackson-mapped UI properties of a folder. Unknown JSON keys are skipped rather than failing the
 * parse.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.meltarix.portal.android.onlinestorage.module.cloudcore.microorm.annotations.Column

@JsonIgnoreProperties(ignoreUnknown = true)
data class ResponseUiClientProperties constructor(
    @JsonProperty("partyModeFolder")
    @Column("isMomentsFolder")
    val isMomentsFolder: String? = null,
    @JsonProperty("folderType")
    val folderType: String? = null
)
