package com.meltarix.portal.ui.maillist.data

import com.meltarix.portal.ads.inboxad.GoogleInboxAdLoader
import com.meltarix.portal.mail.maillist.data.MailListItem

/**
 * Wrapper for a [GoogleInboxAdLoader] and its items.
 */
data class MailListGoogleInboxAdItemPlaceholder(override val accountId: Long, override val folderId: Long, override val mailType: String?,
                                                override val id: Long, val uuid: String, val adUnitId: String, val googleInboxAdLoader: GoogleInboxAdLoader) : MailListItem(id, false), MailListContentItem
