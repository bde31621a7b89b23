/*
 * Forwards a selected folder to the fragment's mail list selection and skips the Folder.Invalid
 * marker.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.model.Folder

class FolderSelectionHandler(
    private val fragment: MailListFragment,
) {
    suspend fun handle(folder: Folder) {
        if (folder != Folder.Invalid) {
            fragment.onMailListSelected(folder)
        }
    }
}
