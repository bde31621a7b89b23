/*
 * Describes one stored resource so that the same object can be filled from JSON by Jackson and
 * mapped to database columns. Each scalar property carries a JSON name and a matching column name.
 * The two timestamps, the size and the version default to zero rather than null. The children,
 * parents and virtualParents lists are JSON-only, since they have no column mapping, and they
 * start empty. keepOffline maps to the keep_offline column, is marked readonly there, and is a val
 * unlike the other scalars.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.meltarix.portal.android.onlinestorage.module.cloudcore.microorm.annotations.Column

/**
 * Unknown JSON keys are skipped instead of failing deserialization, so any server fields not
 * declared below are dropped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ResponseResourceInfo(
    @JsonProperty("contentETag")
    @field:JsonProperty("contentETag")
    @field:Column(value = "contentETag")
    var contentETag: String? = null,

    @JsonProperty("creationMillis")
    @field:JsonProperty("creationMillis")
    @field:Column(value = "creationMillis")
    var creationMillis: Long = 0,

    @JsonProperty("metaETag")
    @field:JsonProperty("metaETag")
    @field:Column(value = "metaETag")
    var metaETag: String? = null,

    @JsonProperty("modificationMillis")
    @field:JsonProperty("modificationMillis")
    @field:Column(value = "modificationMillis")
    var modificationMillis: Long = 0,

    @JsonProperty("name")
    @field:JsonProperty("name")
    @field:Column(value = "name")
    var name: String? = null,

    @JsonProperty("resourceURI")
    @field:JsonProperty("resourceURI")
    @field:Column(value = "resourceURI")
    var resourceUri: String? = null,

    @JsonProperty("resourceType")
    @field:JsonProperty("resourceType")
    @field:Column(value = "resourceType")
    var resourceType: String? = null,

    @JsonProperty("size")
    @field:JsonProperty("size")
    @field:Column(value = "size")
    var size: Long = 0,

    @JsonProperty("version")
    @field:JsonProperty("version")
    @field:Column(value = "version")
    var version: Int = 0,

    @JsonProperty("keepOffline")
    @field:JsonProperty("keepOffline")
    @field:Column(value = "keep_offline", readonly = true)
    val keepOffline: Int = 0,

    @JsonProperty("children")
    @field:JsonProperty("children")
    val children: MutableList<ResponseInfo> = mutableListOf(),

    @JsonProperty("parents")
    @field:JsonProperty("parents")
    val parents: MutableList<ResponseInfo> = mutableListOf(),

    @JsonProperty("virtualParents")
    @field:JsonProperty("virtualParents")
    val virtualParents: MutableList<ResponseInfo> = mutableListOf()
) {

    // True when resourceType equals the CONTAINER or ALIASCONTAINER value, ignoring case, so
    // differently cased server values still count as containers.
    val isContainer: Boolean
        get() = ResourceType.CONTAINER.value.equals(resourceType, ignoreCase = true) ||
            ResourceType.ALIASCONTAINER.value.equals(resourceType, ignoreCase = true)
}
