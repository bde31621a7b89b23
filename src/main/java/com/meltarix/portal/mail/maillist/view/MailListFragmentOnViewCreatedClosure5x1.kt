/*
 * Forwards each folder the view model selects to the fragment's list selection handler.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.model.Folder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class MailListFragmentOnViewCreatedClosure5x1(private val fragment: MailListFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.selectedFolderFlow.collectLatest { folder: Folder ->
            if (folder != Folder.Invalid) {
                fragment.onMailListSelected(folder)
            }
        }
    }
}
