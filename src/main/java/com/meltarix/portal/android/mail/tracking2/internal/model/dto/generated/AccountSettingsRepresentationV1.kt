package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonValue

/**
 * @param isDefaultAccount boolean flag to represent if the account is the default account
 * @param hasAccountImage boolean flag to represent if the account has an image
 * @param permissions mailbox permissions
 * @param oneinboxStatus define if oneinbox is activated/deactivated/unavailable/unknown for this account
 * @param loadExternalContent whether or not external content should be loaded
 * @param mailCategoryNotifications map of a string (representing a category) to a boolean (enablement)
 */
data class AccountSettingsRepresentationV1(
    @param:JsonProperty(value = "isDefaultAccount")
    @get:JsonProperty(value = "isDefaultAccount")
    val isDefaultAccount: Boolean? = null,
    @param:JsonProperty(value = "hasAccountImage")
    @get:JsonProperty(value = "hasAccountImage")
    val hasAccountImage: Boolean? = null,
    @param:JsonProperty(value = "permissions")
    @get:JsonProperty(value = "permissions")
    val permissions: MutableList<PermissionRepresentationV1>? = null,
    @param:JsonProperty(value = "oneinboxStatus")
    @get:JsonProperty(value = "oneinboxStatus")
    val oneinboxStatus: OneinboxStatus? = null,
    @param:JsonProperty(value = "loadExternalContent")
    @get:JsonProperty(value = "loadExternalContent")
    val loadExternalContent: Boolean? = null,
    @param:JsonProperty(value = "mailCategoryNotifications")
    @get:JsonProperty(value = "mailCategoryNotifications")
    val mailCategoryNotifications: MutableMap<String, Boolean>? = null
) {

    /**
     * define if oneinbox is activated/deactivated/unavailable/unknown for this account
     *
     * Values: ACTIVATED,DEACTIVATED,UNAVAILABLE,PERMISSIONUNKNOWN
     */
    enum class OneinboxStatus(@get:JsonValue val value: String) {
        @JsonProperty(value = "ACTIVATED")
        ACTIVATED("ACTIVATED"),

        /**
         * Renaming a constant leaves the JSON text unchanged, since both the annotation and the
         * value string are fixed here.
         */
        @JsonProperty(value = "DEACTIVATED")
        DEACTIVATED("DEACTIVATED"),

        /**
         * The wire value exists apart from the Kotlin name, so a new status needs both strings set
         * to the same text.
         */
        @JsonProperty(value = "UNAVAILABLE")
        UNAVAILABLE("UNAVAILABLE"),

        /**
         * A status string not listed here has no constant to map to, so Jackson will not turn it
         * into an OneinboxStatus.
         */
        @JsonProperty(value = "PERMISSIONUNKNOWN")
        PERMISSIONUNKNOWN("PERMISSIONUNKNOWN");
    }
}
