/*
 * Wraps each emitted selection set in an OnSelectionChanged action and passes it to the view
 * model.
 */
package com.meltarix.portal.android.onlinestorage.album.ui.detail

import kotlinx.coroutines.flow.FlowCollector

internal class SelectionChangeCollector(private val viewModel: AlbumDetailViewModel) : FlowCollector<Set<String>> {
    override suspend fun emit(value: Set<String>) {
        viewModel.onAction(AlbumDetailScreen.Action.OnSelectionChanged(value))
    }
}
