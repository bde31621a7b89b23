/*
 * Lays out a photo grid preview inside the scaffold padding and the horizontal safe-drawing
 * insets, and provides the cloud image loader around PhotoGrid. Fast-scroller sections are built
 * from the positions of Section items in the same list.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.grid

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.meltarix.portal.android.onlinestorage.compose.ProvideCloudImageLoader
import com.meltarix.portal.android.onlinestorage.ui.fastscroll.ListSection

import kotlinx.collections.immutable.toImmutableList

internal class PhotoGridComposablePhotoGridLargePreviewClosure1x1(
    private val items: List<PhotoGridItem>,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        // Consuming innerPadding after applying it stops windowInsetsPadding from adding those
        // insets a second time, so only the remaining horizontal safe-drawing insets are added.
        val layoutPadding = Modifier
            .padding(innerPadding)
            .consumeWindowInsets(innerPadding)
            .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal))
        Box(modifier = layoutPadding) {
            ProvideCloudImageLoader {
                // Section positions are indices in the full item list, e.g. [Section, three
                // Resources, Section] gives ListSection positions 0 and 4; SectionWithStatus items
                // get no fast-scroller entry.
                PhotoGrid(
                    items = items.toImmutableList(),
                    fastScrollerSections = items.mapIndexedNotNull { index, item ->
                        when (item) {
                            is PhotoGridItem.Section -> index to item
                            else                    -> null
                        }
                    }.map { (index, section) ->
                        ListSection(
                            title = section.title,
                            position = index,
                        )
                    }.toImmutableList(),
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
    }
}
