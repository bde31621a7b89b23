/*
 * Turns a flow of folder-management entity lists into a flow of pairs: the current folder and its
 * converted sub-folder items. Collecting it collects the upstream flow through a
 * FolderManagementViewModelObserveSubFoldersFlowMapCollector, which converts each list and
 * forwards it downstream.
 */
package com.meltarix.portal.ui.foldermanagement.viewmodel

import com.meltarix.portal.android.database.room.entities.FolderManagementEntity
import com.meltarix.portal.ui.foldermanagement.data.FolderManagementFolderItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FolderManagementViewModelObserveSubFoldersFlowInlinedMapClosure(
    private val flow: Flow<List<FolderManagementEntity>>,
    private val viewModel: FolderManagementViewModel
) : Flow<Pair<FolderManagementFolderItem, List<FolderManagementFolderItem>>> {
    /**
     * Nothing is read upstream until collect is called, and each call starts its own upstream
     * collection.
     */
    override suspend fun collect(collector: FlowCollector<Pair<FolderManagementFolderItem, List<FolderManagementFolderItem>>>) {
        flow.collect(
            FolderManagementViewModelObserveSubFoldersFlowMapCollector(
                collector = collector,
                viewModel = viewModel
            )
        )
    }

}
