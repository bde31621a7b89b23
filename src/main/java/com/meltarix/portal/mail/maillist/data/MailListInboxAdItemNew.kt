/*
 * Represents an inbox ad as a mail list row, pairing the ad's display data with a mail entity's
 * identity fields. Its factory takes id, account, folder and mail type from the entity, and takes
 * uuid plus the display fields from the ad data.
 */
package com.meltarix.portal.mail.maillist.data

import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdData
import com.meltarix.portal.android.database.room.entities.MailEntity

data class MailListInboxAdItemNew(
    override val id: Long,
    override val accountId: Long,
    override val folderId: Long,
    override val mailType: String,
    override val uuid: String,
    val optOutUri: String,
    val iconUri: String,
    val subject: String,
    val previewText: String,
    val isRead: Boolean,
    val sender: String,
    val avatarIconUri: String,
    var contactColor: Int = 0,
    val isFallback: Boolean
) : MailListItem(id, false), MailListContentItemNew {

    companion object {
        /**
         * The entity id also becomes the MailListItem id. contactColor keeps its default of 0, and
         * because it is a var it can be set later.
         */
        fun from(it: InboxAdData, mailListItem: MailEntity): MailListInboxAdItemNew {
            return MailListInboxAdItemNew(
                mailListItem.id,
                mailListItem.accountId,
                mailListItem.folderId,
                mailListItem.mailType,
                it.uuid,
                it.optoutUrl,
                it.iconUrl,
                it.subject,
                it.preview,
                it.isRead,
                it.sender,
                it.avatarIconUri,
                isFallback = it.isFallback
            )
        }
    }
}
