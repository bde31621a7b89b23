package com.meltarix.portal.android.mail.mailsync.data

import com.meltarix.portal.android.database.room.entities.VirtualFolderEntity

/**
 * Throws if virtualFolderIdentifier, links or links.mails is null. The newMails and clearNew links
 * fall back to "".
 */
fun Folders.toFolderEntity(accountUUid: String, accountId: Long, lastSynced: Long, sortKey: Long? = null): VirtualFolderEntity{
    return VirtualFolderEntity(
            identifier = virtualFolderIdentifier!!,
            accountUuid = accountUUid,
            accountId = accountId,
            name = this.attribute.folderName,
            mailsHrefUrl = this.links!!.mails!!.href,
            type = this.attribute.folderType,
            unreadMessageCount = this.quota.unreadMessages,
            totalMessageCount = this.quota.totalMessages,
            lastSynced = lastSynced,
            sortKey = sortKey ?: 0,
            newMessagesCount = this.quota.newMessages,
            newMessagesHrefUrl = this.links?.newMails?.href ?: "",
            clearNewMessageHrefUrl = this.links?.clearNew?.href ?: ""
    )
}
