/*
 * Publishes each folder as the selected folder, paired with the folder type the view model's
 * helper resolves for it, replacing the previous selection.
 */
package com.meltarix.portal.navigationDrawer.viewmodel

import com.meltarix.portal.model.Folder
import com.meltarix.portal.navigationDrawer.ui.SelectedFolder

internal class NavigationDrawerViewModelImplInitSelectedFolderFlowClosure1x1(private val viewModel: NavigationDrawerViewModelImpl) :
    suspend (Folder) -> Unit {
    override suspend fun invoke(folder: Folder) {
        viewModel._selectedFolder.value = SelectedFolder(
            folder,
            viewModel.folderHelperWrapper.getFolderType(folder)
        )
    }
}
