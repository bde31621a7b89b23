package com.meltarix.portal.oneinbox.navigationDrawer

import com.meltarix.portal.navigationDrawer.data.DrawerFolder

/**
 * Declaration order is the sort key: changing the order of these constants reorders the drawer.
 */
enum class OneInboxSortOrder {
    INBOX, // Folders with Type Inbox would appear at the top.
    GENERAL, // Folders with Type General would appear after Inbox.
    INBOX_SUB_FOLDERS, // Sub-folders of Inbox would appear after General.
    SOCIAL_MEDIA, // Folders with Type SocialMedia would appear after Inbox subfolders.
    NEWSLETTER, // Folders of Type Newsletter would appear after SocialMedia.
    ORDERS, // Folders of Type Orders would appear after newsletter.
    CONTRACTS, // Folders of Type Contracts would appear after orders.
    NON_VIRTUAL_FOLDERS; // All other folders would appear at last.

    companion object {
        /**
         * Returns the order at which a drawer entry would appear.
         *
         * @param type the folder type (see [DrawerFolder.getType])
         * @param isInboxSubfolder true for subfolders of Inbox, false for top-level folders.
         * @return the ordering value ([OneInboxSortOrder]).
         */
        fun getFolderOrder(type: Int?, isInboxSubfolder: Boolean): OneInboxSortOrder {
            // Typed folders keep their fixed slot even inside Inbox; only untyped or other types
            // use the subfolder flag, and a null type falls to the else branch.
            return when (type) {
                0 -> INBOX
                12 -> GENERAL
                10 -> NEWSLETTER
                11 -> ORDERS
                14 -> SOCIAL_MEDIA
                17 -> CONTRACTS
                else -> if (isInboxSubfolder) INBOX_SUB_FOLDERS else NON_VIRTUAL_FOLDERS
            }
        }

        /**
         * Sorts drawer entries based on their type and the position in folder hierarchy.
         *
         * @param inboxFolderSortingPath the sorting path of the Inbox folder.
         * @return the sorted list of drawer entries.
         */
        fun List<DrawerFolder>.sortForOneInbox(inboxFolderSortingPath: String): List<DrawerFolder> {
            return sortedWith(
                compareBy<DrawerFolder> {
                    // Prefix match also counts the Inbox folder itself and any folder whose path
                    // merely starts with the same text. Ties are broken by sorting path, so a
                    // parent comes before its children.
                    getFolderOrder(it.type, it.sortingPath.startsWith(inboxFolderSortingPath))
                }.thenBy { it.sortingPath }
            )
        }
    }
}
