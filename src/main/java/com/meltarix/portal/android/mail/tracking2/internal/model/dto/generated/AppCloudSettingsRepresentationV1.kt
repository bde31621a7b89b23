package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Object for passing specific preference values
 *
 * @param autoFileUpload Flag of 'auto file upload' settings
 * @param foldersFoundCount Number of local folders found
 * @param foldersActivatedCount Number of local folders activated
 */
data class AppCloudSettingsRepresentationV1(
    @JsonProperty("autoFileUpload")
    val autoFileUpload: Boolean? = null,
    @JsonProperty("foldersFoundCount")
    val foldersFoundCount: Int? = null,
    @JsonProperty("foldersActivatedCount")
    val foldersActivatedCount: Int? = null
)
