/*
 * Coroutine body that hands each selected-folder value from the view model to a
 * FolderSelectionCollector bound to the fragment.
 */
package com.meltarix.portal.ui.main

import kotlinx.coroutines.CoroutineScope

internal class MainFragmentOnViewCreatedClosure1x3x1(
    private val viewModel: MainFragmentViewModel,
    private val fragment: MainFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.selectedFolderFlow.collect(FolderSelectionCollector(fragment))
    }
}
