package com.meltarix.portal.navigationDrawer.viewmodel

import com.meltarix.portal.navigationDrawer.ui.CategoriesMode
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

private class CategoriesModeCollector(
    private val viewModel: NavigationDrawerViewModelImpl,
) : FlowCollector<CategoriesMode?> {
    override suspend fun emit(value: CategoriesMode?) {
        Timber.d("applying new categories mode: $value")
        val result = value?.selectedFolderAfterRefresh?.also { value.selectedFolderAfterRefresh = null }
        if (value != null) {
            viewModel._categoriesMode.value = value
        }
        viewModel.getFolders {
            viewModel.onGetFoldersCompleted(result)
        }
    }
}

internal fun categoriesModeCollector(viewModel: NavigationDrawerViewModelImpl): FlowCollector<CategoriesMode?> =
    CategoriesModeCollector(viewModel)
