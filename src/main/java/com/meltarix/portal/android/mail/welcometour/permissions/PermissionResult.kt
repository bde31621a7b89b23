package com.meltarix.portal.android.mail.welcometour.permissions

/**
 * Outcome of a multi-permission request.
 */
enum class PermissionResult {
    LIMITED, //Some, but not all, of the requested permissions were granted
    ALLOWED,
    DENIED
}
