/*
 * Enumerates the two statuses a permission entry can carry, each paired with a lowercase string
 * value.
 */
package com.meltarix.portal.android.permissioncenter.remote.model

import kotlinx.serialization.Serializable

@Serializable
enum class PermissionStatus(val value: String) {
    VALID(value = "valid"),
    INVALID(value = "invalid")
}
