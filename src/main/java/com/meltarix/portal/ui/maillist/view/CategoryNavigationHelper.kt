/*
 * Remembers, per folder, whether to show a new-unread label; folders never set read as false, and
 * lookups depend on Folder equality.
 */
package com.meltarix.portal.ui.maillist.view

import com.meltarix.portal.model.Folder

class CategoryNavigationHelper {
    private val folderIdHasNewUnreadMailsMap = mutableMapOf<Folder, Boolean>()

    fun setNewLabelVisibility(folder: Folder, hasNewUnreadMails: Boolean) {
        folderIdHasNewUnreadMailsMap[folder] = hasNewUnreadMails
    }

    fun getNewLabelVisibility(folder: Folder): Boolean {
        return folderIdHasNewUnreadMailsMap[folder] ?: false
    }
}
