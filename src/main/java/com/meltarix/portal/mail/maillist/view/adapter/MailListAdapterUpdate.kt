package com.meltarix.portal.mail.maillist.view.adapter

import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.data.MailListItem
import com.meltarix.portal.mail.maillist.data.MailListMailItem
import com.meltarix.portal.model.Folder
import com.meltarix.portal.model.MailList
import com.meltarix.portal.ui.maillist.oneinbox.MailListVirtualFolderItem

/**
 * MailListAdapter update with all data that is needed.
 *
 * @property accountId id of the account the mails belong to.
 * @property mailList the mail list that is displayed.
 * @property newListItems the items to display.
 * @property folderUpdate folder data for which the list will be updated.
 * @property containsAds whether the items contain ads.
 * @property listCouldHaveMoreMails true by default only if [mailList] is a [Folder] whose type is not in [foldersWithoutLoadMore].
 * @property oneInboxFolders virtual folders of the one inbox, empty by default.
 * @property trashSubFoldersCount number of trash subfolders, 0 by default.
 */
data class MailListAdapterUpdate @JvmOverloads constructor(
    val accountId: Long,
    val mailList: MailList,
    val newListItems: List<MailListItem>,
    val folderUpdate: MailListAdapterFolderUpdate,
    val containsAds: Boolean,
    val oneInboxFolders: List<MailListVirtualFolderItem> = emptyList(),
    val trashSubFoldersCount: Int = 0,
    val listCouldHaveMoreMails: Boolean = (mailList is Folder) && (folderUpdate.folderType !in foldersWithoutLoadMore),
) {
    /** The One Inbox category teaser is shown while categories are listed. */
    val hasCategoryTeaser: Boolean get() = oneInboxFolders.isNotEmpty()

    /** True when the list holds no mail; headers, footers and ads don't count. */
    fun isEmpty(): Boolean = newListItems.none { it is MailListMailItem }
}

/** There is no load more for these folders. */
private val foldersWithoutLoadMore = setOf(FolderType.ImapFolder.Outbox, FolderType.ImapFolder.Drafts)
