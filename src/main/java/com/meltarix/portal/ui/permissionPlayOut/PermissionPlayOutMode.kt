/*
 * Enumerates three play-out modes: forced, campaign and all.
 */
package com.meltarix.portal.ui.permissionPlayOut

enum class PermissionPlayOutMode {
    FORCED,
    CAMPAIGN,
    ALL,
}
