package com.meltarix.portal.navigationDrawer.viewmodel

import com.meltarix.portal.model.Folder
import com.meltarix.portal.navigationDrawer.ui.SelectedFolder

private class SelectedFolderUpdater(private val viewModel: NavigationDrawerViewModelImpl) {
    suspend fun update(value: Folder) {
        viewModel._selectedFolder.value = SelectedFolder(value, viewModel.folderManager.getFolderType(value))
    }
}

internal fun selectedFolderAction(viewModel: NavigationDrawerViewModelImpl): suspend (Folder) -> Unit {
    val updater = SelectedFolderUpdater(viewModel)
    return { folder -> updater.update(folder) }
}
