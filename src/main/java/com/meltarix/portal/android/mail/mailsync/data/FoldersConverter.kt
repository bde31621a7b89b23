/*
 * Turns a Folders node into a VirtualFolderEntity row for one account, taking name and type from
 * attribute, counts from quota and query URLs from links. Child folders are not converted.
 */
package com.meltarix.portal.android.mail.mailsync.data

import com.meltarix.portal.android.database.room.entities.VirtualFolderEntity

fun Folders.toFolderEntity(accountUUid: String, accountId: Long, lastSynced: Long, sortKey: Long? = null): VirtualFolderEntity{
    // Throws NullPointerException unless virtualFolderIdentifier, links and links.mails are set. A
    // null sortKey becomes 0, and absent newMails or clearNew links become empty strings.
    return VirtualFolderEntity(
            remoteUid = virtualFolderIdentifier!!,
            accountUid = accountUUid,
            accountId = accountId,
            name = this.attribute.folderName,
            remoteQuery = this.links!!.mails!!.href,
            type = this.attribute.folderType,
            unreadCount = this.quota.unreadMessages,
            totalMailCount = this.quota.totalMessages,
            lastSynced = lastSynced,
            sortKey = sortKey ?: 0,
            newMessages = this.quota.newMessages,
            newMailsQuery = this.links?.newMails?.href ?: "",
            clearNewQuery = this.links?.clearNew?.href ?: ""
    )
}
