/*
 * Hands each selected folder to a folder selection handler, and a newer folder cancels handling
 * that is still running.
 */
package com.meltarix.portal.mail.maillist.view

import kotlinx.coroutines.flow.collectLatest

class SelectedFolderCollector(
    private val fragment: MailListFragment,
) {
    suspend fun run() {
        fragment.viewModel.selectedFolderFlow.collectLatest { folder -> FolderSelectionHandler(fragment).handle(folder) }
    }
}
