package com.meltarix.portal.android.remoteconfig.cocosconfig.configblock

/**
 * Whether the permission play-out runs only for a campaign or for all users.
 */
enum class PermissionPlayOutMode {
    CAMPAIGN,
    ALL;

    companion object {
        /**
         * Maps a stored mode name back to the mode; an unknown or empty name gives CAMPAIGN.
         */
        @JvmStatic
        fun parseValue(value: String?): PermissionPlayOutMode = entries.firstOrNull { it.name == value } ?: CAMPAIGN
    }
}
