/*
 * Maps a folder type to the drawable used as its icon in the navigation drawer and in one-inbox
 * folder rows. The lookup sits in a companion object, so callers use it without creating an
 * instance.
 */
package com.meltarix.portal.ui.maillist.oneinbox

import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.R

open class FolderTypeConverter {
    companion object {
        fun getIconResForFolderType(folderType: FolderType): Int {
            // Branches match by type with is, so any instance of a listed subclass gets that
            // branch's icon. Archive and Default share the generic folder icon. Any type not
            // listed here falls to the unknown icon instead of failing.
            return when (folderType) {
                is FolderType.SmartFolder.Social -> R.drawable.ic_mail_navigationdrawer_category_social
                is FolderType.SmartFolder.General -> R.drawable.ic_mail_navigationdrawer_category_general
                is FolderType.SmartFolder.Newsletter -> R.drawable.ic_mail_navigationdrawer_category_newsletter
                is FolderType.SmartFolder.Orders -> R.drawable.ic_mail_navigationdrawer_category_orders
                // system folders
                is FolderType.ImapFolder.Archive -> R.drawable.ic_mail_navigationdrawer_folder_generic
                is FolderType.ImapFolder.Default -> R.drawable.ic_mail_navigationdrawer_folder_generic
                is FolderType.ImapFolder.Drafts -> R.drawable.ic_mail_navigationdrawer_folder_drafts
                is FolderType.Filter.Favorites -> R.drawable.ic_mail_navigationdrawer_folder_favorite
                is FolderType.ImapFolder.Inbox -> R.drawable.ic_mail_navigationdrawer_folder_inbox
                is FolderType.ImapFolder.Outbox -> R.drawable.ic_mail_navigationdrawer_folder_outbox
                is FolderType.ImapFolder.Sent -> R.drawable.ic_mail_navigationdrawer_folder_sent
                is FolderType.ImapFolder.Spam -> R.drawable.ic_mail_navigationdrawer_folder_spam
                is FolderType.ImapFolder.Trash -> R.drawable.ic_mail_navigationdrawer_folder_trash
                is FolderType.SmartFolder.Contracts -> R.drawable.ic_mail_navigationdrawer_folder_contracs
                is FolderType.Filter.Unread -> R.drawable.ic_mail_navigationdrawer_folder_unread
                else -> R.drawable.ic_mail_navigationdrawer_folder_unknown
            }
        }
    }
}
