/*
 * Cold flow that, on each collection, collects the upstream string flow through
 * FolderListsDbChangesFilterCollector, so only changes relevant to the current folder reach the
 * caller.
 */
package com.meltarix.portal.android.onlinestorage.explorer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExplorerViewModelObserveFolderListsDbChangesInlinedFilterClosure(private val upstream: Flow<String>, private val viewModel: ExplorerViewModel)
    : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(FolderListsDbChangesFilterCollector(collector, viewModel))
    }
}
