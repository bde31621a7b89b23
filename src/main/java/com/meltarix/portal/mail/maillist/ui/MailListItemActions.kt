/*
 * Gathers every callback a mail list row can raise into one interface: attachment clicks and the
 * empty-folder and expiry-date header clicks from the inherited listeners, plus star, click,
 * check, long-press, swipe and load-more events, so a single implementer handles them all.
 */
package com.meltarix.portal.mail.maillist.ui

import com.meltarix.portal.mail.maillist.data.MailListItem
import com.meltarix.portal.mail.maillist.data.MailListMailItem
import com.meltarix.portal.mail.maillist.view.EmptyFolderHeaderView
import com.meltarix.portal.mail.maillist.view.ExpireDaysHeaderView

interface MailListItemActions :
    MailListAttachmentView.ClickListener,
    EmptyFolderHeaderView.OnEmptyFolderCLickListener,
    ExpireDaysHeaderView.OnChangeExpiryDateClickListener {

    fun itemStarredClicked(mailListUIItem: MailListMailItem, starred: Boolean)
    fun itemClicked(mailListUIItem: MailListItem, adapterPosition: Int)
    fun itemChecked(mailListUIItem: MailListMailItem, position: Int)
    fun itemLongPressed(mailListUIItem: MailListMailItem, adapterPosition: Int)
    fun itemSwiped(adapterPosition: Int)
    fun loadMoreClicked()
}
