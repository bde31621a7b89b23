/*
 * Suspends while feeding the view model's selected folders to a folder selection collector.
 */
package com.meltarix.portal.ui.main

internal class ObserveSelectedFolder(
    private val model: MainFragmentViewModel,
    private val fragment: MainFragment
) {

    suspend fun observe() = model.selectedFolderFlow.collect(FolderSelectionCollector(fragment))
}
