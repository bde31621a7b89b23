/*
 * Forwards database change values, but drops any that mention a resource without also containing
 * the current resource id.
 */
package com.meltarix.portal.android.onlinestorage.explorer

import java.util.Locale

import kotlinx.coroutines.flow.FlowCollector

/**
 * Helper class to filter flows to process only given folderId emission
 */
internal class ExplorerViewModelObserveFolderListsDbChangesFilterCollector(
    private val collector: FlowCollector<String>,
    private val model: ExplorerViewModel,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        if (value.contains("resource")) {
            // The id match ignores case, so currentResourceId "AbC" lets "resource abc" through,
            // but the "resource" check above is case-sensitive.
            if (value.toLowerCase(Locale.ROOT).contains(model.currentResourceId.toLowerCase(Locale.ROOT))) {
                collector.emit(value)
            }
        } else {
            // Values without "resource" are forwarded unchanged.
            collector.emit(value)
        }
    }
}
