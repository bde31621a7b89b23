package com.meltarix.portal.android.remoteconfig.cocosconfig.configblock

/**
 * Debug override of the permission play-out back button: CONFIG keeps what the remote config
 * says ("back_button_allowed"), ALLOWED and NOT_ALLOWED force it.
 */
enum class PermissionPlayOutBackButtonMode {
    CONFIG,
    ALLOWED,
    NOT_ALLOWED;

    companion object {
        /**
         * Maps a stored mode name back to the mode; an unknown or empty name gives CONFIG.
         */
        @JvmStatic
        fun parseValue(value: String?): PermissionPlayOutBackButtonMode = entries.firstOrNull { it.name == value } ?: CONFIG
    }
}
