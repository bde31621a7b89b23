/*
 * Sorts drawer folders first by a group rank from getFolderOrder, then by sortingPath within each
 * group.
 */
package com.meltarix.portal.navigationDrawer

import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.navigationDrawer.data.DrawerFolder

/**
 * helps calculating a default sort order for folders
 */
enum class NavDrawerSortOrder {
    /**
     * Declaration order is the sort rank, because compareBy compares enum values by ordinal, so
     * moving an entry moves its whole group.
     */
    INBOX_OR_ONEINBOX,
    INBOX_SUB_FOLDERS,
    UNKNOWN,
    SMART_FOLDERS,
    FAVORITES,
    UNREAD,
    NON_VIRTUAL_FOLDERS;

    companion object {
        /**
         * sortedWith returns a new list, and equal-rank folders, such as two SMART_FOLDERS
         * entries, fall back to string comparison of sortingPath.
         */
        fun List<DrawerFolder>.sortForNavDrawer(inboxFolderSortingPath: String, isOneInboxActive: Boolean) =
            sortedWith(
                compareBy({
                    getFolderOrder(
                        it.type,
                        it.sortingPath.startsWith(inboxFolderSortingPath),
                        isOneInboxActive
                    )
                }, { it.sortingPath })
            )

        private fun getFolderOrder(type: FolderType, isInboxSubfolder: Boolean, isOneInbox: Boolean): NavDrawerSortOrder {
            // Branches run top-down, so a typed folder whose path starts with the inbox path still
            // gets its type's rank.
            return when {
                type is FolderType.Filter.Favorites -> FAVORITES
                type is FolderType.ImapFolder.Inbox -> INBOX_OR_ONEINBOX
                type is FolderType.SmartFolder.General -> when {
                    // With OneInbox on, General shares the top rank with Inbox.
                    isOneInbox -> INBOX_OR_ONEINBOX
                    else -> SMART_FOLDERS
                }
                type is FolderType.SmartFolder.Newsletter -> SMART_FOLDERS
                type is FolderType.SmartFolder.Orders -> SMART_FOLDERS
                type is FolderType.SmartFolder.Social -> SMART_FOLDERS
                type is FolderType.SmartFolder.Contracts -> SMART_FOLDERS
                type is FolderType.Filter.Unread -> UNREAD
                type is FolderType.ImapFolder.Unknown -> UNKNOWN
                isInboxSubfolder -> INBOX_SUB_FOLDERS
                else -> NON_VIRTUAL_FOLDERS
            }
        }
    }
}
