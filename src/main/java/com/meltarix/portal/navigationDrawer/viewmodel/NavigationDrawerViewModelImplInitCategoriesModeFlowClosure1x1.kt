/*
 * Publishes each emitted categories mode to the view model, reloads folders, and passes the
 * previously requested folder to the completion handler once loading ends.
 */
package com.meltarix.portal.navigationDrawer.viewmodel

import com.meltarix.portal.model.Folder
import com.meltarix.portal.navigationDrawer.ui.CategoriesMode
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class NavigationDrawerViewModelImplInitCategoriesModeFlowClosure1x1(private val viewModel: NavigationDrawerViewModelImpl) :
    FlowCollector<CategoriesMode?> {
    override suspend fun emit(value: CategoriesMode?) {
        Timber.d("applying new categories mode: $value")
        var oldSelectedFolder: Folder? = null
        value?.also {
            oldSelectedFolder = it.selectedFolderAfterRefresh?.also {
                // Cleared on the mode so re-emitting the same object does not carry that folder
                // again.
                value.selectedFolderAfterRefresh = null
            }
        }
        // A null mode skips publishing, but folders still reload.
        value?.also { viewModel._categoriesMode.value = it }
        viewModel.getFolders {
            viewModel.onGetFoldersCompleted(oldSelectedFolder)
        }
    }
}
