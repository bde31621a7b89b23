/*
 * Holds one mail folder's stored fields, counts and sync state as an immutable data class, with
 * helpers that check whether the folder is empty and convert it to Folder.ImapFolder.
 */
package com.meltarix.portal.android.database.orm

import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.model.Folder

data class MailFolder(
    val id: Long,
    val uid: String,
    val accountId: Long,
    val accountUuid: String,
    val name: String,
    val path: String,
    val unreadCount: Long,
    val starredCount: Long,
    val messageCount: Long,
    val type: FolderType,
    val isSyncEnabled: Boolean,
    val parentFolderId: Long,
    val lastSynced: Long,
    val depth: Long,
    val isCurrentlyRefreshing: Boolean,
    val sortingPath: String,
    val etag: String?,
    val expireDays: Int,
    val isSmartInboxVirtualFolder: Boolean,
    val lastVisitDate: Long,
    val xTrinityMailBoxRevision: String?
) {

    /**
     * Any messageCount below 1, including 0 or a negative value, counts as empty.
     */
    fun isEmpty(): Boolean = messageCount < 1L

    /**
     * Only id is carried over.
     */
    fun toImapFolder(): Folder.ImapFolder = Folder.ImapFolder(id)
}
