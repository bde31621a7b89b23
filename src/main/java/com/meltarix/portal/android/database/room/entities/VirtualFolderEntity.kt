/*
 * Holds one stored virtual folder row and derives views from it: an emptiness check from the total
 * mail count, a model folder keyed only by the row id, and a folder type parsed from the stored
 * type string.
 */
package com.meltarix.portal.android.database.room.entities

import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.model.Folder

/**
 * Entity class containing all the columns for the local database's
 * virtual folders.
 */
data class VirtualFolderEntity(
    val id: Long = 0,
    val remoteUid: String,
    val accountUid: String,
    val accountId: Long,
    var name: String,
    val remoteQuery: String,
    val type: String,
    val unreadCount: Int,
    val totalMailCount: Int,
    val currentlyRefreshing: Boolean = false,
    val lastSynced: Long = 0,
    val lastVisit: Long = 0,
    val etag: String? = null,
    val sortKey: Long? = 0,
    val newMessages: Int = 0,
    val newMailsQuery: String = "",
    val clearNewQuery: String = "",
    val syncPoint: Long = 0,
    var xTrinityMailBoxRevision: String? = null
) {
    fun isEmpty(): Boolean {
        // Only totalMailCount decides this, so unreadCount and newMessages are not consulted.
        return this.totalMailCount == 0
    }

    /**
     * @return [Folder.VirtualFolder] instance which matches this VirtualFolderEntity
     */
    fun toVirtualFolder(): Folder.VirtualFolder {
        // Only id is carried over, so an unsaved row with the default id 0 yields a folder with id
        // 0.
        return Folder.VirtualFolder(id)
    }

    /**
     * Parsed again on each read; when fromName returns null for the stored type string, the result
     * falls back to UndefinedSmartFolder.
     */
    val virtualFolderType: FolderType.VirtualFolder
        get() = FolderType.VirtualFolder.fromName(type) ?: FolderType.SmartFolder.UndefinedSmartFolder
}
