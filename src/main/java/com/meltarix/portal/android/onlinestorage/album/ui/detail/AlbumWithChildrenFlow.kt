/*
 * Adapts a flow of albums into a flow of album-children pairs: collecting it collects upstream
 * through an AlbumWithChildrenCollector, so no children are fetched until collection starts.
 */
package com.meltarix.portal.android.onlinestorage.album.ui.detail

import com.meltarix.portal.android.onlinestorage.album.repository.model.Album
import com.meltarix.portal.android.onlinestorage.search.timeline.compose.grid.PhotoGridItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Pairs every album emitted upstream with its children as photo grid items.
 */
internal class AlbumWithChildrenFlow(
    private val upstream: Flow<Album>,
    private val viewModel: AlbumDetailViewModel,
) : Flow<Pair<Album, List<PhotoGridItem.Resource>>> {
    override suspend fun collect(collector: FlowCollector<Pair<Album, List<PhotoGridItem.Resource>>>) {
        // Each collect call subscribes to upstream afresh, with a new collector wrapping the
        // caller's.
        upstream.collect(AlbumWithChildrenCollector(collector, viewModel))
    }
}
