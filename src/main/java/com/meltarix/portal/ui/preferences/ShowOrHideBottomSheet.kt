package com.meltarix.portal.ui.preferences

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.State

/**
 * Shows or hides the bottom sheet depending on the given state.
 */
@OptIn(ExperimentalMaterial3Api::class)
suspend fun showOrHideBottomSheet(
    sheetState: SheetState,
    showBottomSheetDelegate: State<Boolean>,
) {
    // Suspends until the show or hide animation finishes, so call it from a coroutine.
    if (showBottomSheetDelegate.value) {
        sheetState.show()
    } else {
        sheetState.hide()
    }
}
