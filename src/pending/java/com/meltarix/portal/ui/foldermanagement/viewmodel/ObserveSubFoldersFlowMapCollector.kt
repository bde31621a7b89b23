/*
 * Collector that logs each entity list it receives, converts the list through the view model and
 * emits the current folder paired with the result to the downstream collector.
 */
package com.meltarix.portal.ui.foldermanagement.viewmodel

import com.meltarix.portal.android.database.room.entities.FolderManagementEntity
import com.meltarix.portal.ui.foldermanagement.data.FolderManagementFolderItem
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class ObserveSubFoldersFlowMapCollector(
    private val collector: FlowCollector<Pair<FolderManagementFolderItem, List<FolderManagementFolderItem>>>,
    private val model: FolderManagementViewModel
) : FlowCollector<List<FolderManagementEntity>> {
    override suspend fun emit(value: List<FolderManagementEntity>) {
        Timber.d("Flow has returned values")
        value.forEach {
            Timber.d(it.toString())
        }
        // Conversion and getCurrentFolder run on each emission, so each pair holds the current
        // folder as it stands when that list arrives.
        val folderManagementFolderList = model.convertToFolderManagementFolder(value)
        collector.emit(model.getCurrentFolder() to folderManagementFolderList)
    }
}
