/*
 * Resets the explorer after an account change: it goes back to root, requests that folder's
 * content, then restarts observation of folder-list database changes, in that order.
 */
package com.meltarix.portal.android.onlinestorage.explorer

import kotlinx.coroutines.CoroutineScope

internal class ExplorerViewModelObserverAccountChangesClosure3x1(
    private val viewModel: ExplorerViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.navigationManager.backToRoot()
        viewModel.requestFolderContent()
        viewModel.observeFolderListsDbChanges()
    }
}
