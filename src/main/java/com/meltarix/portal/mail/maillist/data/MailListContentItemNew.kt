/*
 * Declares identity fields that the shown ad list item classes implement alike.
 */
package com.meltarix.portal.mail.maillist.data

interface MailListContentItemNew {

    val id: Long

    val accountId: Long

    val folderId: Long

    val mailType: String?

    val uuid: String
}
