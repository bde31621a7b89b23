/*
 * Cold Flow that turns each list of folder entities from the source flow into a pair of the
 * current folder and its converted sub-folder items. The work is done by
 * ObserveSubFoldersFlowMapCollector.
 */
package com.meltarix.portal.ui.foldermanagement.viewmodel

import com.meltarix.portal.android.database.room.entities.FolderManagementEntity
import com.meltarix.portal.ui.foldermanagement.data.FolderManagementFolderItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveSubFoldersFlowMap(
    private val flow: Flow<List<FolderManagementEntity>>,
    private val model: FolderManagementViewModel
) : Flow<Pair<FolderManagementFolderItem, List<FolderManagementFolderItem>>> {
    override suspend fun collect(
        collector: FlowCollector<Pair<FolderManagementFolderItem, List<FolderManagementFolderItem>>>
    ) {
        // Each collect subscribes to the source flow again and wraps the downstream collector, so
        // every upstream list is transformed before it is passed on.
        flow.collect(
            ObserveSubFoldersFlowMapCollector(
                collector,
                model
            )
        )
    }
}
