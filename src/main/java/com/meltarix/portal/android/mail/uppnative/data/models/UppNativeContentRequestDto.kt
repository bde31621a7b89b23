/*
 * Holds the parameters of a UPP native content request and maps each property to its wire name
 * through Jackson annotations. Constructor values are annotated on their fields. The fixed values
 * in the class body are exposed through annotated getters so that Jackson serializes them as well.
 */
package com.meltarix.portal.android.mail.uppnative.data.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * lt is computed once at construction. For example, portal "gmx", section "inbox" and layout
 * "phone" give portal(gmx)category(mail)section(inbox)tagid(permission)layoutclass(phone).
 */
data class UppNativeContentRequestDto(

    @field:JsonProperty("wi")

    val windowIdentifier: Int,

    @field:JsonProperty("prf[portal]")

    val portal: String,

    @field:JsonProperty("prf[stage]")

    val aditionStage: String,

    @field:JsonProperty("prf[section]")

    val aditionEnvironment: String,

    @field:JsonProperty("prf[layoutclass]")

    val viewportSize: String,

    @field:JsonProperty("prf[portal_url]")

    val portalUrl: String,

    @field:JsonProperty("prf[x_ui_app]")

    val xuiApp: String?,

    @field:JsonProperty("ref")

    val referrer: String? = null,

    @field:JsonProperty("prf[version]")

    val appVersion: String? = null,

    @field:JsonProperty("prf[force_content]")

    val uppLayer: String? = null,

    @field:JsonProperty("prf[content_group]")

    val contentGroup: String? = null,

    @field:JsonProperty("prf[campaign]")

    val campaign: String? = null,

) {

    /**
     * These body properties are the same for every request and are left out of the data class's
     * equals, copy and toString.
     */
    @get:JsonProperty("wpt")
    val wpt: String = "x"

    @get:JsonProperty("nw")
    val additionNetworkId: Int = 42

    @get:JsonProperty("accmod")
    val additionProfileAccess: Int = 1

    @get:JsonProperty("prf[category]")
    val aditionCategory: String = "mail"

    @get:JsonProperty("prf[tagid]")
    val tagId: String = "permission"

    @get:JsonProperty("prf[upp]")
    val isUpp: Int = 1

    // Canvases this app can render UPP content in.
    @get:JsonProperty("prf[capabilities]")
    val capabilities: String = ",upp_canvas_webview,upp_canvas_customtab,"

    // Combined targeting string built from portal, section and layout class.
    @get:JsonProperty("lt")
    val lt: String =
        "portal($portal)category(mail)section($aditionEnvironment)tagid(permission)layoutclass($viewportSize)"

}
