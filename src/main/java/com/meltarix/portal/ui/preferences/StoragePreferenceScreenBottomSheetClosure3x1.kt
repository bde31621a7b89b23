/*
 * Keeps a Material 3 sheet state in step with a boolean state: when invoked, it shows the sheet if
 * the flag is true and hides it otherwise.
 */
package com.meltarix.portal.ui.preferences

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

/**
 * Shows or hides the bottom sheet whenever the visibility flag changes.
 */
@OptIn(ExperimentalMaterial3Api::class)
class StoragePreferenceScreenBottomSheetClosure3x1(
    private val sheetState: SheetState,
    private val showBottomSheet: State<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (showBottomSheet.value) {
            // show() and hide() are suspend calls, so invoke returns only when the sheet state
            // call returns.
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }
}
