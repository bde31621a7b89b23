package com.meltarix.portal.android.lib.moduleintegrator.module.model

/**
 * Defining class for requesting special permission on the module
 */
class PermissionRequest(
    /**
     * The permission to request.
     */
    val permission: String,

    /**
     * The explanatory text we show before requesting permission.
     */
    val rationale: String,

    /**
     * The denied message we display when permission is denied.
     */
    val deniedMessage: String = "",

    /**
     * Whether to offer the permission settings when the permission is denied.
     */
    val showSettingsOptionOnDeny: Boolean = false
)
