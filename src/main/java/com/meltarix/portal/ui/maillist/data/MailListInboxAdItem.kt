/*
 * Describes an advertisement row shown among inbox mails, with list identity fields, ad content,
 * opt-out and icon URIs, read state and sender display data, passing id and false to MailListItem.
 */
package com.meltarix.portal.ui.maillist.data

import com.meltarix.portal.mail.maillist.data.MailListItem

data class MailListInboxAdItem(
    override val id: Long,
    override val accountId: Long,
    override val folderId: Long,
    override val mailType: String?,
    val uuid: String,
    val optOutUri: String?,
    val iconUri: String?,
    val subject: String?,
    val previewText: String?,
    val isRead: Boolean,
    val sender: String?,
    val avatarIconUri: String?,
    val contactColor: Int = 0,
    val isFallback: Boolean

) : MailListItem(id, false), MailListContentItem
