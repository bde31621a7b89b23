/*
 * Describes the UI component a user interacted with and what they did, as a JSON object read and
 * written by Jackson. componentPath and componentName are required, every other field is an
 * optional string or status that stays null when absent, and the nested ComponentStatus enum sets
 * its own string values for JSON.
 */
package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonValue

data class AppUserInteractionInfoRepresentationV1 (
    @param:JsonProperty(value = "componentPath")
    @get:JsonProperty(value = "componentPath")
    val componentPath: String,
    @param:JsonProperty(value = "componentName")
    @get:JsonProperty(value = "componentName")
    val componentName: String,
    @param:JsonProperty(value = "componentVariant")
    @get:JsonProperty(value = "componentVariant")
    val componentVariant: String? = null,
    @param:JsonProperty(value = "componentLabel")
    @get:JsonProperty(value = "componentLabel")
    val componentLabel: String? = null,
    @param:JsonProperty(value = "componentBadge")
    @get:JsonProperty(value = "componentBadge")
    val componentBadge: String? = null,
    @param:JsonProperty(value = "componentStatus")
    @get:JsonProperty(value = "componentStatus")
    val componentStatus: ComponentStatus? = null,
    @param:JsonProperty(value = "targetUrl")
    @get:JsonProperty(value = "targetUrl")
    val targetUrl: String? = null,
    @param:JsonProperty(value = "componentResultState")
    @get:JsonProperty(value = "componentResultState")
    val componentResultState: String? = null,
    @param:JsonProperty(value = "userAction")
    @get:JsonProperty(value = "userAction")
    val userAction: String? = null,
    @param:JsonProperty(value = "userActionObject")
    @get:JsonProperty(value = "userActionObject")
    val userActionObject: String? = null,
) {
    enum class ComponentStatus(@get:JsonValue val value: String) {
        /**
         * Maps the incoming string ACTIVE to this constant when reading.
         */
        @JsonProperty("ACTIVE")
        ACTIVE("ACTIVE"),
        @JsonProperty("INACTIVE")
        INACTIVE("INACTIVE"),
    }
}
