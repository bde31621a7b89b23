/*
 * Holds the file type strings that Jackson reads from the JSON field fileTypesAllowed.
 */
package com.meltarix.portal.android.onlinestorage.oovpreview.remote.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Both the parameter and the field are annotated, so JSON reading and writing use
 * fileTypesAllowed.
 */
data class SupportedFileTypesResponse(
    @param:JsonProperty("fileTypesAllowed") @field:JsonProperty("fileTypesAllowed") val supportedFileTypes: List<String>
)
