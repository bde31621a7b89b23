/*
 * Wraps an EmptyFolderHeaderView as a list row. The click listener is attached once when the
 * holder is created, and each bind forwards the folder type, the expiry days and whether to hide
 * the empty button, which stays shown by default.
 */
package com.meltarix.portal.mail.maillist.view.adapter

import androidx.recyclerview.widget.RecyclerView
import com.meltarix.portal.mail.maillist.view.EmptyFolderHeaderView

class MailListEmptyFolderViewHolder(
    private val emptyFolderHeaderView: EmptyFolderHeaderView,
    emptyFolderClickListener: EmptyFolderHeaderView.OnEmptyFolderCLickListener,
) : RecyclerView.ViewHolder(emptyFolderHeaderView) {

    init {
        emptyFolderHeaderView.setOnEmptyFolderCLickListener(emptyFolderClickListener)
    }

    fun bind(folderUpdate: MailListAdapterFolderUpdate, hideEmptyButton: Boolean = false) {
        emptyFolderHeaderView.bind(folderUpdate.folderType, folderUpdate.folderExpiryDays, hideEmptyButton)
    }
}
