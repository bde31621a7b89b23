package com.meltarix.portal.android.remoteconfig.cocosconfig.configblock

/**
 * Whether the permission play-out runs only for a campaign or for all users.
 */
enum class PermissionPlayOutMode {
    CAMPAIGN,
    ALL
}
