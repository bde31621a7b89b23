/*
 * Remembers a PhotoGridState in which the selection is restored through its Saver, so selected ids
 * survive recreation.
 */
@file:JvmName("PhotoGridStateKt")

package com.meltarix.portal.android.onlinestorage.search.timeline.compose.grid

import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable

@Composable
fun rememberPhotoGridState(): PhotoGridState {
    val gridState = rememberLazyGridState()
    val selectionState = rememberSaveable(
        saver = PhotoGridSelectionState.Saver,
        init = { PhotoGridSelectionState() }
    )
    // Builds the wrapper again only when either of the two state instances changes.
    return remember(gridState, selectionState) { PhotoGridState(gridState, selectionState) }
}
