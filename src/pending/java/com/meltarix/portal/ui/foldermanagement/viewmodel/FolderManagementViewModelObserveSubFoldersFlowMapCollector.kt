/*
 * Maps each emitted entity list to a pair of the view model's current folder and its converted
 * items, logging every entity at debug level first.
 */
package com.meltarix.portal.ui.foldermanagement.viewmodel

import com.meltarix.portal.android.database.room.entities.FolderManagementEntity
import com.meltarix.portal.ui.foldermanagement.data.FolderManagementFolderItem
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class FolderManagementViewModelObserveSubFoldersFlowMapCollector(
    private val collector: FlowCollector<Pair<FolderManagementFolderItem, List<FolderManagementFolderItem>>>,
    private val viewModel: FolderManagementViewModel
) : FlowCollector<List<FolderManagementEntity>> {
    override suspend fun emit(value: List<FolderManagementEntity>) {
        Timber.d("Flow has returned values")
        // An empty list logs only the line above, yet a pair is still emitted.
        value.forEach {
            Timber.d(it.toString())
        }
        val folders = viewModel.convertToFolderManagementFolder(value)
        // currentFolder is read at emit time, so each pair holds the folder current when that list
        // arrived.
        collector.emit(
            Pair(
                viewModel.currentFolder,
                folders
            )
        )
    }

}
