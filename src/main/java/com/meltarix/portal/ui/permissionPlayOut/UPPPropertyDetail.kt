package com.meltarix.portal.ui.permissionPlayOut

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * The details of a changed [UPPProperty]: the name of the setting that changed (for example
 * "oneinbox-active" or "@spam"). Unknown JSON fields are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class UPPPropertyDetail(
        val name: String?
)
