/*
 * Collects the view model's create-or-rename event flow and feeds each result back into the view
 * model's resourceNameDialogResult.
 */
package com.meltarix.portal.android.onlinestorage.explorer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class ExplorerFragmentOnViewCreatedClosure1x1(private val fragment: ExplorerFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest suspends for as long as the flow stays active, so this block ends only
        // when the flow completes or its coroutine is cancelled.
        fragment.viewModel.resourceCreateOrRenameEvents.collectLatest { result ->
            fragment.viewModel.resourceNameDialogResult(result)
        }
    }
}
