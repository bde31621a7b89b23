package com.meltarix.portal.android.remoteconfig.cocosconfig.network

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Data class representing the undo send config retrieved from the server
 * in it's json form
 */
data class UndoSendJson(
    @JsonProperty("isEnabled") val isEnabled: Boolean = false
)
