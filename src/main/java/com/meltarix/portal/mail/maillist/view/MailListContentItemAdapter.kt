/*
 * Presents a standard mail list row as a MailListContentItem by copying its id, uuid, account,
 * folder and mail type once, at construction.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.data.MailListContentItem

internal class MailListContentItemAdapter(item: MailListScreen.MailListItem.StandardMailListItem) :
    MailListContentItem {
    override val id: Long = item.id
    override val uuid: String = item.uuid
    override val accountId: Long = item.accountId
    override val folderId: Long = item.folderId
    override val mailType: String = item.mailType
}
