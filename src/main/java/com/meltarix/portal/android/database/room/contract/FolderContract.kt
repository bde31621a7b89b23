/*
 * Holds the folder table's column names, mostly snake_case, as compile-time constants for Room
 * queries, along with a path-only URI for folder data.
 */
package com.meltarix.portal.android.database.room.contract

import android.net.Uri

/**
 * Contract for Folder.
 */
object FolderContract {
    /**
     * The id column uses the underscore-prefixed _id form, while the rest of this object uses
     * snake_case.
     */
    const val id = "_id"
    const val lastSynced = "last_synced"
    const val lastVisit = "last_visit"
    const val totalMailCount = "total_mail_count"
    const val unreadCount = "unread_count"
    const val expireDays = "expire_days"
    const val type = "type"
    const val name = "name"
    const val parentFolderId = "parent_folder_id"
    const val path = "path"
    const val sortingPath = "sorting_path"
    const val syncPoint = "sync_point"
    const val depth = "depth"
    const val remoteFolderUid = "remote_folder_uid"
    const val subFolderCount = "sub_folder_count"
    const val isSyncEnabled = "is_sync_enabled"
    const val accountId = "account_id"
    const val accountUid = "account_uid"
    const val currentlyRefreshing = "currently_refreshing"
    const val etag = "etag"
    const val xTrinityMailBoxRevision = "x_trinity_mail_box_revision"

    /**
     * Uri.parse on this string yields a relative URI with only a path and no scheme or authority.
     */
    internal val FOLDER_URI = Uri.parse("/folder")
}
