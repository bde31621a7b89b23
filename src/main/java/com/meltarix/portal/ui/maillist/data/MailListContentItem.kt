package com.meltarix.portal.ui.maillist.data

/**
 * Shared shape of mail list entries. The ad items implement it too, so it is not limited to real
 * mails.
 */
interface MailListContentItem {
    val id: Long
    /** the mail for this item belongs to this folder  */
    val folderId: Long

    val mailType: String?

    val accountId: Long
}
