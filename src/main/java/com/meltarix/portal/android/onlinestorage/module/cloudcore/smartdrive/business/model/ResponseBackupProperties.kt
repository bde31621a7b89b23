/*
 * Holds a backup folder and its index read from JSON; unknown JSON fields are ignored and missing
 * ones stay null.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ResponseBackupProperties (
    @JsonProperty("backupfolder") val backupFolder: String? = null,
    @JsonProperty("backupfolderindex") val index: Int? = null
)
