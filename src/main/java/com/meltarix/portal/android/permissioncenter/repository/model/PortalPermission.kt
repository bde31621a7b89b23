package com.meltarix.portal.android.permissioncenter.repository.model

/**
 * Known permissions.
 *
 * A given permission name is compared to [permissionName] to resolve the correct permission.
 *
 * Example:
 *
 *  For the permission name "photo_reminder_mail" the enum entry is "PHOTO_REMINDER_MAIL" with the entry's
 *  `permissionName` attribute set to "photo_reminder_mail".
 */
enum class PortalPermission(
    internal val permissionName: String
) {
    PHOTO_REMINDER_MAIL("photo_reminder_mail");

    companion object {
        /**
         * Returns null for a name no entry matches, so unknown or empty names never throw.
         * Matching is exact and case-sensitive: "PHOTO_REMINDER_MAIL" resolves to nothing.
         */
        internal fun from(permissionName: String): PortalPermission? {
            return entries.firstOrNull { it.permissionName == permissionName }
        }
    }
}
