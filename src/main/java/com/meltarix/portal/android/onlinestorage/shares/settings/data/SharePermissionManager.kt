/*
 * Picks which share permissions are offered and which one is preselected. Files get only Viewer,
 * moments folders use Contributor instead of Editor, and for a shared item the writability flag
 * decides between the write permission and Viewer.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.data

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

class SharePermissionManager {

    fun getPermissionsOptions(
        isFile: Boolean,
        isMomentsFolder: Boolean
    ): PersistentList<Permission> {
        return when {
            // isFile is checked first, so a file that is also flagged as a moments folder still
            // gets only Viewer.
            isFile -> persistentListOf(Permission.Viewer)
            isMomentsFolder -> persistentListOf(Permission.Viewer, Permission.Contributor)
            else -> persistentListOf(Permission.Viewer, Permission.Editor)
        }
    }

    fun getSelectedPermission(
        isShared: Boolean,
        isMomentsFolder: Boolean,
        isWritableShare: Boolean
    ): Permission {
        return when {
            isShared && isWritableShare && isMomentsFolder -> Permission.Contributor
            isShared && isWritableShare -> Permission.Editor
            // An unshared moments folder preselects Contributor whatever isWritableShare is; for
            // example isShared=false and isMomentsFolder=true gives Contributor, while
            // isShared=false with isMomentsFolder=false falls through to Viewer.
            !isShared && isMomentsFolder -> Permission.Contributor
            else -> Permission.Viewer
        }
    }
}
