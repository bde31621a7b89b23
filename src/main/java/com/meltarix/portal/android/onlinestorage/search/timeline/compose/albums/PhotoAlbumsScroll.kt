package com.meltarix.portal.android.onlinestorage.search.timeline.compose.albums

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.collections.immutable.ImmutableList

/**
 * Scrolls the album list back to its first item if there are any albums.
 *
 * @param items albums shown in the list.
 * @param listState state of the list to scroll.
 */
internal suspend fun scrollToFirstAlbum(
    items: ImmutableList<AlbumItem>,
    listState: LazyListState
) {
    // Animating to index 0 of an empty list has no item to reach, so the scroll is skipped when
    // there are no albums.
    if (items.isNotEmpty()) {
        listState.animateScrollToItem(0)
    }
}
