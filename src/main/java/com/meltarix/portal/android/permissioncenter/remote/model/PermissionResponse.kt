/*
 * Models one permission entry decoded from JSON whose keys are snake_case.
 */
package com.meltarix.portal.android.permissioncenter.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing attributes become an empty list and a missing timestamp null; status has no default, so
 * it must be present.
 */
@Serializable
data class PermissionResponse(
    @SerialName(value = "permission_name") val permissionName: String,
    @SerialName(value = "permission_attributes") val permissionAttributes: List<PermissionAttribute> = emptyList(),
    val status: PermissionStatus,
    val timestamp: String? = null
)
