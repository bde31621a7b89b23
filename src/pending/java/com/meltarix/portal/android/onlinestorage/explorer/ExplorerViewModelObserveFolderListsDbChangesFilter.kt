package com.meltarix.portal.android.onlinestorage.explorer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Helper class to filter the flow emission during observing db changes.
 */
internal class ExplorerViewModelObserveFolderListsDbChangesFilter(
    private val flow: Flow<String>,
    private val model: ExplorerViewModel,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        // Each collection wraps the downstream collector, so the filter is applied per collector
        // and reads the model's current resource id at emit time.
        flow.collect(ExplorerViewModelObserveFolderListsDbChangesFilterCollector(collector, model))
    }
}
