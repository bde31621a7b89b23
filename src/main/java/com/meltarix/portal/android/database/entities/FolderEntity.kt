/*
 * Holds one folder record as a mutable value: identifiers, owning account, name, optional path,
 * counters, sync state and parent link, with a required sorting path.
 */
package com.meltarix.portal.android.database.entities

/**
 * As a data class, equals, hashCode and copy use every constructor field, so two instances with
 * identical values compare equal.
 */
data class FolderEntity (
    var id: Long,
    var uid: String,

    var accountId: Long,
    var name : String,
    var path: String?,
    var unreadCount: Long?,
    var starredCount: Long?,
    var messageCount: Long?,
    var type: Int?,
    var isSyncEnabled: Boolean?,
    var parentFolderId: Long?,
    var lastSynced: Long?,
    var depth: Long?,
    var currentlyRefreshing: Boolean?,
    var sortingPath: String,
    var etag: String?,
    var expireDays: Int?,
    var lastVisit: Long,
)
