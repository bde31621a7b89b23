package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.android.mail.tracking2.model.MailListInfo
import com.meltarix.portal.android.mail.tracking2.model.Tracking2ListType
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.mail.maillist.data.MailListAdItem
import com.meltarix.portal.mail.maillist.data.MailListInboxAdItem
import com.meltarix.portal.mail.maillist.data.MailListMailItem
import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterUpdate
import com.meltarix.portal.model.Folder

/**
 * Tracking description of the list an adapter update shows: its kind, its folder and the counts
 * of the rows it holds. With One Inbox on, the inbox of an account is reported as its central inbox.
 */
@Suppress("UNUSED_PARAMETER")
fun MailListAdapterUpdate.toMailListInfo(
    mailListModuleAdapter: MailListModuleAdapter,
    isOneInboxFeatureEnabled: Boolean,
): MailListInfo {
    val folderType = folderUpdate.folderType
    val listType = when {
        mailList !is Folder -> Tracking2ListType.SEARCH
        isOneInboxFeatureEnabled && folderType is FolderType.SmartFolder.General -> Tracking2ListType.CENTRAL_INBOX
        mailList is Folder.VirtualFolder -> Tracking2ListType.VIRTUAL_FOLDER
        else -> Tracking2ListType.PHYSICAL_FOLDER
    }
    val mails = newListItems.filterIsInstance<MailListMailItem>()
    return MailListInfo(
        listType = listType.value,
        folderType = folderType.toFolderName(),
        favoriteCount = mails.count { it.isStarred },
        unreadCount = mails.count { it.isUnread },
        inboxAdCount = newListItems.count { it is MailListAdItem || it is MailListInboxAdItem },
        renderedCount = newListItems.size,
        mailItemCount = mails.size,
    )
}
