/*
 * Turns a resource name dialog result into an action: rename the resource, create a folder, or
 * store the error.
 */
package com.meltarix.portal.android.onlinestorage.explorer

import com.meltarix.portal.android.onlinestorage.fragment.ResourceNameDialogResult

private suspend fun ExplorerViewModel.handleResourceNameDialogResult(dialogResult: ResourceNameDialogResult) {
    // An Error result only sets renameError, and neither rename nor createFolder runs.
    when (dialogResult) {
        is ResourceNameDialogResult.SuccessRenaming -> rename(dialogResult.resourceToRename, dialogResult.newName)
        is ResourceNameDialogResult.Error -> renameError.value = dialogResult.error
        is ResourceNameDialogResult.SuccessCreating -> createFolder(dialogResult.newName)
    }
}
