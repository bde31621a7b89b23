package com.meltarix.portal.oneinbox

import com.meltarix.portal.navigationDrawer.data.DrawerFolder

/**
 * Declaration order is the sort key, since enums compare by ordinal; moving an entry changes where
 * its folders appear in the drawer.
 */
enum class OneInboxSortOrder {
    FAVORITES,
    INBOX,
    GENERAL,
    INBOX_SUB_FOLDERS,
    SOCIAL_MEDIA,
    NEWSLETTER,
    ORDERS,
    CONTRACTS,
    NON_VIRTUAL_FOLDERS;

    companion object {

        /**
         * The order of folders in oneInbox is different than default sorting,
         * so we have to sort them by a combination of folder type and sorting path.
         */
        internal fun getFolderOrder(type: Int?, isInboxSubfolder: Boolean) = when (type) {
            9 -> FAVORITES
            0 -> INBOX
            12 -> GENERAL
            10 -> NEWSLETTER
            11 -> ORDERS
            14 -> SOCIAL_MEDIA
            17 -> CONTRACTS
            else -> if (isInboxSubfolder) INBOX_SUB_FOLDERS else NON_VIRTUAL_FOLDERS
        }

        /**
         * Folders of one order group are sorted by sorting path, so inbox subfolders stay in tree
         * order after the inbox.
         */
        fun List<DrawerFolder>.sortForOneInbox(inboxFolderSortingPath: String): List<DrawerFolder> {
            return this.sortedWith(compareBy<DrawerFolder> { folder ->
                getFolderOrder(
                    folder.type?.value,
                    folder.sortingPath.startsWith(inboxFolderSortingPath)
                )
            }.thenBy { it.sortingPath })
        }
    }
}
