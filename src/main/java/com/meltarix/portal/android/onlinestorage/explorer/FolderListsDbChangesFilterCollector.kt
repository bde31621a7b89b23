/*
 * Wraps a downstream string collector and forwards only the database-change strings that pass a
 * filter tied to the view model's current resource id.
 */
package com.meltarix.portal.android.onlinestorage.explorer

import java.util.Locale

import kotlinx.coroutines.flow.FlowCollector

class FolderListsDbChangesFilterCollector(private val downstream: FlowCollector<String>, private val viewModel: ExplorerViewModel)
    : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // Changes mentioning "resource" only pass when they concern the current folder
        val accept = value.run {
            // The "resource" test is case-sensitive, but the id match is not, and
            // currentResourceId is re-read on each emission; with id "AbC", "resource:abc/x"
            // passes, "resource:xyz" is dropped, and "folder:1" passes untouched.
            !contains("resource") || lowercase(Locale.ROOT).contains(viewModel.currentResourceId.lowercase(Locale.ROOT))
        }
        if (accept) {
            downstream.emit(value)
        }
    }
}
