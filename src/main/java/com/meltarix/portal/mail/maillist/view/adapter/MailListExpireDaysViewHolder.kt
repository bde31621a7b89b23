/*
 * Wraps an ExpireDaysHeaderView as a list row. The change-expiry click listener is attached once
 * when the holder is created, and each bind passes only the folder's expiry days to the view.
 */
package com.meltarix.portal.mail.maillist.view.adapter

import androidx.recyclerview.widget.RecyclerView
import com.meltarix.portal.mail.maillist.view.ExpireDaysHeaderView

class MailListExpireDaysViewHolder(
    private val expireDaysHeaderView: ExpireDaysHeaderView,
    changeExpiryDateClickListener: ExpireDaysHeaderView.OnChangeExpiryDateClickListener,
) : RecyclerView.ViewHolder(expireDaysHeaderView) {

    init {
        expireDaysHeaderView.setOnChangeExpiryDateClickListener(changeExpiryDateClickListener)
    }

    fun bind(folderUpdate: MailListAdapterFolderUpdate) {
        expireDaysHeaderView.bind(folderUpdate.folderExpiryDays)
    }
}
