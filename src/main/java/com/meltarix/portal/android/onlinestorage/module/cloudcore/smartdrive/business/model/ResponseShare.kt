/*
 * Jackson-mapped model of a share listing: a list of shares, each with an optional expiry, owner
 * name, PIN flag and nested permission flags. Every nested value defaults to null when its key is
 * absent.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model

import com.fasterxml.jackson.annotation.JsonProperty

data class ResponseShare(@JsonProperty("share") val share: List<Share>) {

    data class Share(
        @JsonProperty("expirationMillis") val expirationMillis: Long? = null,
        @JsonProperty("ownerName") val ownerName: String? = null,
        @JsonProperty("hasPin") val hasPin: Boolean? = null,
        @JsonProperty("resourcePermission") val resourcePermission: ShareResourcePermission? = null
    )

    /**
     * The permission flags are var, so they can be changed after parsing. The JSON key
     * notificationEnabled fills the property notificationsEnabled.
     */
    data class ShareResourcePermission(
        @JsonProperty("readable") var readable: Boolean? = null,
        @JsonProperty("writable") var writable: Boolean? = null,
        @JsonProperty("deletable") var deletable: Boolean? = null,
        @JsonProperty("notificationEnabled") var notificationsEnabled: Boolean? = null
    )
}
