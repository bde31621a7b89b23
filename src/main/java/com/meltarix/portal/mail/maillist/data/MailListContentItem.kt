package com.meltarix.portal.mail.maillist.data

/**
 * Identity fields shared by list content; mailType and uuid may be null.
 */
interface MailListContentItem {
    val id: Long
    val accountId: Long
    val folderId: Long
    val mailType: String?
    val uuid: String?
}
