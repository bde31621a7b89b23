/*
 * Defines the DiffUtil rules that the search result adapter uses to decide which rows to move,
 * rebind or leave alone when a new result list is submitted.
 */
@file:JvmName("SearchMailRecyclerViewAdapterKt")

package com.meltarix.portal.ui.search

import androidx.recyclerview.widget.DiffUtil
import com.meltarix.portal.mail.maillist.data.MailListItem
import com.meltarix.portal.mail.maillist.data.MailListMailItem

/**
 * Exposed at file level so the adapter can pass it to its ListAdapter constructor.
 */
internal val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MailListItem>() {

    // Selection state is part of identity here, so toggling a mail's selection makes DiffUtil
    // treat it as a removed and inserted item, not an in-place change.
    override fun areItemsTheSame(
        oldItem: MailListItem,
        newItem: MailListItem
    ): Boolean = oldItem.id == newItem.id && oldItem.isSelected == newItem.isSelected

    // Only mail items are compared field by field.
    override fun areContentsTheSame(
        oldItem: MailListItem,
        newItem: MailListItem
    ): Boolean = if (oldItem is MailListMailItem && newItem is MailListMailItem) {
        areMailContentsTheSame(oldItem, newItem)
    } else {
        // Any other item type is always reported as changed, so it is rebound on every diff.
        false
    }

    // Covers every field the search row can show; a field left out here would not refresh when
    // only it changes.
    private fun areMailContentsTheSame(oldItem: MailListMailItem, newItem: MailListMailItem): Boolean {
        return oldItem.isSelected == newItem.isSelected &&
            oldItem.sender == newItem.sender &&
            oldItem.subject == newItem.subject &&
            oldItem.preview == newItem.preview &&
            oldItem.contactUri == newItem.contactUri &&
            oldItem.bcc == newItem.bcc &&
            oldItem.cc == newItem.cc &&
            oldItem.from == newItem.from &&
            oldItem.to == newItem.to &&
            oldItem.replyTo == newItem.replyTo &&
            oldItem.isAnswered == newItem.isAnswered &&
            oldItem.isForwarded == newItem.isForwarded &&
            oldItem.isStarred == newItem.isStarred &&
            oldItem.isUnread == newItem.isUnread &&
            oldItem.priority == newItem.priority &&
            oldItem.hasAttachments == newItem.hasAttachments &&
            oldItem.mailFolderName == newItem.mailFolderName &&
            oldItem.pgpType == newItem.pgpType
    }
}
