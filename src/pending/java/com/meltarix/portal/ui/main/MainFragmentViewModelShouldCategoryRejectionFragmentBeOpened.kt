/*
 * Decides, by asking the view model, whether the category rejection screen should open for the
 * given folder type and folder.
 */
package com.meltarix.portal.ui.main

import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.model.Folder
import com.meltarix.portal.ui.smartinbox.isActive

private class ShouldCategoryRejectionFragmentBeOpened(
    private val folderType: FolderType,
    private val folder: Folder?,
    private val model: MainFragmentViewModel
) {
    suspend operator fun invoke(): Boolean {

        // Short-circuits: a non-smart folder type or a null folder returns false before the model
        // is asked anything, and active OneInbox also returns false.
        if (folderType !is FolderType.SmartFolder|| folder == null || model.isOneInboxActive()) {
            return false
        }

        // Opened unless a smart inbox permission exists and is active
        return model.getSIPermission()?.isActive != true
    }
}
