/*
 * Jackson-mapped record of one permission entry; each field is a nullable string bound to its
 * matching JSON key.
 */
package com.meltarix.portal.permissions.api.model

import com.fasterxml.jackson.annotation.JsonProperty

data class Permission(
    @JsonProperty("permissionType")
    val permissionType: String?,
    @JsonProperty("status")
    val status: String?,
    @JsonProperty("version")
    val version: String?,
    @JsonProperty("timestamp")
    val timestamp: String?,
)
