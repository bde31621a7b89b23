/*
 * Serializable settings mapped by Jackson, where url and the derived pppMode are left out of JSON
 * and xUIApp keeps its exact key when read and written.
 */
package com.meltarix.portal.ui.permissionPlayOut

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

internal const val PPP_CAMPAIGN_MODE = "campaign"
internal const val PPP_FORCED_MODE = "forced"

data class PPPSettings(
    @JsonIgnore val url: String,
    val portal: String,
    val category: String,
    val section: String,
    @JsonProperty("xUIApp") @get:JsonProperty("xUIApp") val xUIApp: String,
    val accessToken: String,
    val consentParameters: ConsentParameters,
    val touchpointName: String,
    val touchpointReference: String,
    val forcePermissionLayer: String = ""
) : Serializable {
    /**
     * Set once at construction, so a copy with a different forcePermissionLayer gets a fresh mode:
     * an empty forcePermissionLayer, the default, gives campaign mode, and any other value, even a
     * single space, gives forced.
     */
    @JsonIgnore
    val pppMode: String = if (forcePermissionLayer.isEmpty()) {
        PPP_CAMPAIGN_MODE
    } else {
        PPP_FORCED_MODE
    }
}
