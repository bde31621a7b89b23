/*
 * Dispatches a resource-name dialog result to the view model: a successful rename renames the
 * given resource, and a successful create makes a folder with the new name.
 */
package com.meltarix.portal.android.onlinestorage.explorer

import com.meltarix.portal.android.onlinestorage.fragment.ResourceNameDialogResult

import kotlinx.coroutines.CoroutineScope

internal class ExplorerViewModelResourceNameDialogResultClosure(
    private val result: ResourceNameDialogResult,
    private val viewModel: ExplorerViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Every error result, including one from a create attempt, is published through
        // renameError. The when has no else branch, so a new result subtype needs a branch here.
        when (result) {
            is ResourceNameDialogResult.SuccessRenaming -> viewModel.rename(result.resourceToRename, result.newName)
            is ResourceNameDialogResult.Error -> viewModel.renameError.value = result.error
            is ResourceNameDialogResult.SuccessCreating -> viewModel.createFolder(result.newName)
        }
    }
}
