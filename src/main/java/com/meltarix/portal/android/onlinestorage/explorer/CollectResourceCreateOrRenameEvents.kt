/*
 * Forwards each resource create-or-rename event from the fragment's view model back into that view
 * model's dialog-result handler.
 */
package com.meltarix.portal.android.onlinestorage.explorer

import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectResourceCreateOrRenameEvents(fragment: ExplorerFragment) {
    fragment.viewModel.resourceCreateOrRenameEvents.collectLatest { result ->
        fragment.viewModel.resourceNameDialogResult(result)
    }
}
