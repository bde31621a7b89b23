/*
 * Turns Room folder entities into MailFolder values, either one at a time or for a whole list,
 * keeping the list order.
 */
package com.meltarix.portal.android.database.orm

import com.meltarix.portal.android.database.room.entities.FolderEntity
import com.meltarix.portal.android.mail.types.FolderType

fun FolderEntity.toMailFolder(): MailFolder {
    // Most fields copy across unchanged. unreadCountUpDown always starts at 0, a null expireDays
    // becomes 0, lastVisit becomes lastVisitTimeStampMillis, and isSmartFolder is true only for a
    // SmartFolder folder type.
    return MailFolder(
        id = id,
        remoteFolderUid = remoteFolderUid,
        accountId = accountId,
        accountUid = accountUid,
        name = name,
        path = path,
        unreadCount = unreadCount,
        unreadCountUpDown = 0,
        totalMailCount = totalMailCount,
        folderType = folderType,
        isSyncEnabled = isSyncEnabled,
        parentFolderId = parentFolderId,
        lastSynced = lastSynced,
        depth = depth,
        currentlyRefreshing = currentlyRefreshing,
        sortingPath = sortingPath,
        etag = etag,
        expireDays = expireDays ?: 0,
        isSmartFolder = folderType is FolderType.SmartFolder,
        lastVisitTimeStampMillis = lastVisit,
        xTrinityMailBoxRevision = xTrinityMailBoxRevision,
    )
}

fun List<FolderEntity>.toMailFolderList(): List<MailFolder> {
    // Capacity is set to the source size so the list never has to regrow; an empty input gives an
    // empty list.
    return buildList(capacity = this.count()) {
        this@toMailFolderList.forEach { folderEntity ->
            add(folderEntity.toMailFolder())
        }
    }
}
