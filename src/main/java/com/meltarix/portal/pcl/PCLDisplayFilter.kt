/*
 * Holds display filter criteria that Jackson maps to and from JSON. Every field is nullable, so a
 * key missing from the JSON leaves that criterion null.
 */
package com.meltarix.portal.pcl

import com.fasterxml.jackson.annotation.JsonProperty

data class PCLDisplayFilter(
        @JsonProperty("maxDisplayCount")
        @get:JsonProperty("maxDisplayCount")
        val maxDisplayCount: Int?,

        @JsonProperty("currentAccountSupportsCloud")
        @get:JsonProperty("currentAccountSupportsCloud")
        val currentAccountSupportsCloud: Boolean?,

        @JsonProperty("isAutoUploadEnabled")
        @get:JsonProperty("isAutoUploadEnabled")
        val isAutoUploadEnabled: Boolean?,

        @JsonProperty("location")
        @get:JsonProperty("location")
        val location: String?,

        @JsonProperty("configRef")
        @get:JsonProperty("configRef")
        val configRef: String?,

        @JsonProperty("accountUuid")
        @get:JsonProperty("accountUuid")
        val accountUuid: String?,

        @JsonProperty("currentAccountHasUsedOneInbox")
        @get:JsonProperty("currentAccountHasUsedOneInbox")
        val currentAccountHasUsedOneInbox: Boolean?,

        @JsonProperty("mailStorageQuotaRange")
        @get:JsonProperty("mailStorageQuotaRange")
        val mailStorageQuotaRange: MailStorageQuotaRange?,

        @JsonProperty("isEsimCapable")
        @get:JsonProperty("isEsimCapable")
        val isEsimCapable: Boolean?
)
