/*
 * Opens each emitted mail list: it is cast to a folder, sanitized for the current account by the
 * view model, typed, and handed to the fragment, after which the host's bars are shown if it
 * supports them.
 */
package com.meltarix.portal.ui.main

import com.meltarix.portal.android.mail.commons.ui.AppBarDelegate
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.data.FolderToOpen
import com.meltarix.portal.model.Folder
import com.meltarix.portal.model.MailList
import kotlinx.coroutines.flow.FlowCollector

internal class FolderSelectionCollector(
    private val fragment: MainFragment
) : FlowCollector<MailList> {

    override suspend fun emit(value: MailList) {
        val sanitizedFolder = fragment.viewModel.sanitizeFolderWithSIPAndOneInboxActiveStates(
            fragment.currentAccountId,
            value as Folder
        )
        val folderType = fragment.viewModel.getFolderType(sanitizedFolder)
        // The final flag is true only for Orders smart folders.
        fragment.handleFolderToOpen(
            FolderToOpen(
                fragment.currentAccountId,
                sanitizedFolder,
                folderType,
                folderType is FolderType.SmartFolder.Orders
            )
        )
        (fragment.requireActivity() as? AppBarDelegate)?.showTopAndBottomBars()
    }
}
