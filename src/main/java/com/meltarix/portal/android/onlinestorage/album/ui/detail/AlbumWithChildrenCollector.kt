/*
 * Maps each album arriving from upstream to a pair of the album and its children as photo grid
 * resources, then forwards that pair to the wrapped downstream collector.
 */
package com.meltarix.portal.android.onlinestorage.album.ui.detail

import com.meltarix.portal.android.onlinestorage.album.repository.model.Album
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ThumbnailUtils
import com.meltarix.portal.android.onlinestorage.search.timeline.compose.grid.PhotoGridItem
import kotlinx.coroutines.flow.FlowCollector

internal class AlbumWithChildrenCollector(
    private val collector: FlowCollector<Pair<Album, List<PhotoGridItem.Resource>>>,
    private val viewModel: AlbumDetailViewModel,
) : FlowCollector<Album> {
    override suspend fun emit(value: Album) {
        // Children are fetched again for every upstream album; thumbnails use size 360, and
        // isVideo checks the MIME prefix, so "video/mp4" gives true and "image/jpeg" gives false.
        val gridItems = viewModel.albumRepository.albumChildren(value.id)
            .map { child ->
                PhotoGridItem.Resource(
                    id = child.resourceId,
                    thumbnailUrl = ThumbnailUtils.buildThumbnailUrl(child, 360),
                    isVideo = child.mimeType.startsWith("video/"),
                )
            }

        collector.emit(Pair(value, gridItems))
    }
}
