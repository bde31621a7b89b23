/*
 * Describes the JSON payload for writing one permission, mapping its camelCase properties to
 * snake_case keys through kotlinx.serialization.
 */
package com.meltarix.portal.android.permissioncenter.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The status property has no SerialName, so it keeps the key status. No property has a default, so
 * decoding fails when any key is missing.
 */
@Serializable
data class WritePermissionBody(
    @SerialName("permission_name")
    val permissionName: String,
    @SerialName("touchpoint_reference")
    val touchpointReference: String,
    @SerialName("touchpoint_visualization")
    val touchpointVisualization: String,
    @SerialName("touchpoint_name")
    val touchpointName: String,
    @SerialName("permission_attributes")
    val permissionAttributes: List<PermissionAttribute>,
    val status: PermissionStatus,
    @SerialName("user_agent")
    val userAgent: String
)
