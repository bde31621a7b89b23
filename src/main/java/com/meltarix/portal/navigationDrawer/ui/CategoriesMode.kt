/*
 * Carries the one-inbox flag, a reassignable after-refresh folder, and a collapsed visible-folder
 * limit.
 */
package com.meltarix.portal.navigationDrawer.ui

import com.meltarix.portal.model.Folder

data class CategoriesMode(
    var selectedFolderAfterRefresh: Folder? = null,
    val oneInboxActive: Boolean,
) {
    companion object {
        const val MAX_COLLAPSED_VISIBLE_FOLDER_COUNT = 8
    }
}
