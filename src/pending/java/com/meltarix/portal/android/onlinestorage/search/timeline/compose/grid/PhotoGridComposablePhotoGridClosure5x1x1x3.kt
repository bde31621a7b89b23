/*
 * Renders one lazy grid cell: it looks up the item at an index and picks a composable by the
 * item's type. Resource cells read and change selection through the shared PhotoGridState, while
 * section, status section and footer items only forward their data and callbacks.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.grid

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

import kotlinx.collections.immutable.ImmutableList

internal class PhotoGridComposablePhotoGridClosure5x1x1x3(
    private val items: ImmutableList<PhotoGridItem>,
    private val state: PhotoGridState,
    private val onItemClick: (PhotoGridItem.Resource) -> Unit,
    private val onSectionStatusClick: () -> Unit,
) : @Composable LazyGridItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        // getOrNull yields null for an out-of-range index, e.g. index 10 in a 10-item list, so the
        // else branch draws a placeholder instead of throwing.
        val item = items.getOrNull(index)
        when (item) {
            is PhotoGridItem.Resource -> {
                val thumbnailUrl = item.thumbnailUrl
                val isVideo = item.isVideo
                val isSelected = state.selectionState.isSelected(item.id)
                GridItem(
                    imageUrl = thumbnailUrl,
                    isVideo = isVideo,
                    isSelected = isSelected,
                    selectionEnabled = state.selectionState.selectionEnabled,
                    onClick = {
                        // Clicks are ignored while a drag selection is in progress
                        if (!state.selectionState.isDragActive) {
                            // In selection mode a click toggles this item's id; otherwise the
                            // click goes to onItemClick.
                            if (state.selectionState.selectionEnabled) {
                                state.selectionState.toggleSelection(item.id)
                            } else {
                                onItemClick(item)
                            }
                        }
                    },
                )
            }

            is PhotoGridItem.Section -> {
                SectionHeader(item.title)
            }

            is PhotoGridItem.SectionWithStatus -> {
                SectionHeaderWithStatus(
                    title = item.title,
                    backupUiState = item.backupUiState,
                    onClick = onSectionStatusClick,
                )
            }

            is PhotoGridItem.Footer -> {
                FooterItem(item.itemCount)
            }

            else -> {
                // Covers null from an out-of-range index and any item subtype not matched above.
                PlaceholderItem()
            }
        }
    }
}
