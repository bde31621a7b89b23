/*
 * Jackson model that reads the fileTypesAllowed list into supportedFileTypes.
 */
package com.meltarix.portal.ui.attachment.preview

import com.fasterxml.jackson.annotation.JsonProperty

data class SupportedFileTypesResponse(
    @JsonProperty("fileTypesAllowed")
    val supportedFileTypes: List<String>
)
