/*
 * Groups new list items with folder details, an optional PCLMessage, an ads flag and One Inbox
 * folder items.
 */
package com.meltarix.portal.ui.maillist.view.adapter

import com.meltarix.android.pcl.model.PCLMessage
import com.meltarix.portal.ui.maillist.data.MailListItem
import com.meltarix.portal.ui.maillist.oneinbox.MailListFolderItem

/**
 * Java sees overloads that omit oneInboxFolders, or both it and pclMessage.
 */
data class MailListAdapterUpdate @JvmOverloads constructor(
    val newListItems: List<MailListItem>,
    val folderUpdate: MailListAdapterFolderUpdate,
    var pclMessage: PCLMessage? = null,
    val containsAds: Boolean,
    val oneInboxFolders: List<MailListFolderItem> = emptyList()
) {
    fun newOneInboxMails(): Int {
        // Sums sender counts: folders with 2 and 3 senders give 5, and an empty folder list gives
        // 0.
        return oneInboxFolders.sumBy {
            it.newMailsSenders.size
        }
    }
}
