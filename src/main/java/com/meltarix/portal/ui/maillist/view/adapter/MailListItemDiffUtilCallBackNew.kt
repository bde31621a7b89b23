package com.meltarix.portal.ui.maillist.view.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.meltarix.portal.mail.maillist.data.MailListFooterItem
import com.meltarix.portal.mail.maillist.data.MailListItem
import com.meltarix.portal.ui.maillist.oneinbox.MailListFolderItem

/**
 * Item callback of the mail list adapter, with the rules of [MailListItemDiffUtilCallBack]: the
 * footer never matches, folder items match by equality only while the new one is visible, other
 * items match by id; contents are the same when the items are equal.
 */
class MailListItemDiffUtilCallBackNew : DiffUtil.ItemCallback<MailListItem>() {

    private var areAnimationsEnabled = true

    /** While disabled, changed items are rebound in place (with a payload) instead of cross-faded. */
    fun setAreAnimationsEnabled(enabled: Boolean) {
        areAnimationsEnabled = enabled
    }

    override fun getChangePayload(oldItem: MailListItem, newItem: MailListItem): Any? =
        if (areAnimationsEnabled) null else newItem

    override fun areItemsTheSame(oldItem: MailListItem, newItem: MailListItem): Boolean = when {
        oldItem is MailListFooterItem || newItem is MailListFooterItem -> false
        oldItem is MailListFolderItem || newItem is MailListFolderItem ->
            oldItem == newItem && newItem is MailListFolderItem && newItem.isVisible
        else -> oldItem.id == newItem.id
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: MailListItem, newItem: MailListItem): Boolean = oldItem == newItem
}
