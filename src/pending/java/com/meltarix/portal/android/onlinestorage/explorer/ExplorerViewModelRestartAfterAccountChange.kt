package com.meltarix.portal.android.onlinestorage.explorer

/**
 * Resets the Explorer to the starting point.
 */
internal suspend fun ExplorerViewModel.restartAfterAccountChange() {
    // Navigation returns to root first so the content request and observation target the root
    // folder.
    navigationManager.backToRoot()
    requestFolderContent()
    observeFolderListsDbChanges()
}
