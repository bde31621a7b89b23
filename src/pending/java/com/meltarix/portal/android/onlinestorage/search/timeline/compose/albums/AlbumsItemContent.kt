package com.meltarix.portal.android.onlinestorage.search.timeline.compose.albums

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Content Lambda for album item.
 *
 * @property items album items.
 * @property onAlbumClicked album Clicked event.
 * @property onPlayAlbumInStoryMode play Event in story mode.
 * @property cellSize dp width to be set on album item.
 */
class AlbumsItemContent(
    private val items: List<AlbumItem>,
    private val onAlbumClicked: (AlbumItem) -> Unit,
    private val onPlayAlbumInStoryMode: (String) -> Unit,
    private val cellSize: Dp,
) {
    /**
     * Looks up the item by index, so items must hold the same albums, in the same order, as the
     * lazy list's item count.
     */
    val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
        val item = items[index]
        val cardClick = remember(onAlbumClicked, item) {
            {
                // Keyed on the callback and item so the click lambda is only rebuilt when either
                // changes, which spares recomposing the card.
                onAlbumClicked(item)
            }
        }
        val playClick = remember(onPlayAlbumInStoryMode, item) {
            {
                // Only the album id is passed on, not the whole item.
                onPlayAlbumInStoryMode(item.id)
            }
        }

        AlbumItem(
            item = item,
            onAlbumItemClicked = cardClick,
            onPlayAlbumInStoryMode = playClick,
            modifier = Modifier.width(cellSize)
        )
    }
}
