/*
 * Holds one permission attribute as a serializable name and value string pair.
 */
package com.meltarix.portal.android.permissioncenter.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class PermissionAttribute(
    val name: String,
    val value: String,
)
