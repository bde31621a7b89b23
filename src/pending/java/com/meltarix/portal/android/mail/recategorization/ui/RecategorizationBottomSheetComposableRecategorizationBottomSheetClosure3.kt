/*
 * Draws the contents of the recategorization bottom sheet: it reads the folder list from a Visible
 * state and passes it to RecategorizationContent with a selection callback and 24 dp top padding.
 * Picking a folder launches a coroutine on the captured scope that reports the choice, waits for
 * sheetState.hide() to finish, and only then calls toggleVisibility(false). The callback is
 * remembered and rebuilt only when the scope, either callback or the sheet state changes.
 */
package com.meltarix.portal.android.mail.recategorization.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.mail.recategorization.RecategorizationState
import com.meltarix.portal.android.mail.types.FolderType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RecategorizationBottomSheetComposableRecategorizationBottomSheetClosure3 internal constructor(
    private val recategorizationState: RecategorizationState,
    private val coroutineScope: CoroutineScope,
    private val onCategorySelected: Function1<FolderType.SmartFolder, Unit>,
    private val sheetState: SheetState,
    private val toggleVisibility: Function1<Boolean, Unit>,
) : Function3<ColumnScope, Composer, Int, Unit>
{
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override operator fun invoke(
        modalBottomSheetScope: ColumnScope,
        composer: Composer,
        changed: Int
    )
    {
        if ((changed and 0x11) == 16 && composer.skipping)
        {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress())
        {
            traceEventStart(
                -445982269,
                changed,
                -1,
                "com.meltarix.portal.android.mail.recategorization.ui.RecategorizationBottomSheet.<anonymous> (RecategorizationBottomSheetComposable.kt:85)"
            )
        }
        val bottomSheetContentModifier: Modifier =
            Modifier.padding(top = 24.dp)
        // The cast throws if the state is not Visible, so this content may only be composed while
        // the state is RecategorizationState.Visible.
        val foldersList: List<Pair<Boolean, FolderType.SmartFolder>> =
            (recategorizationState as RecategorizationState.Visible).foldersList
        composer.startReplaceGroup(1794840209)
        // Uses the non-short-circuit or so every changed check runs and records its current value;
        // with || a true first check would leave the later ones unrecorded.
        val invalid: Boolean = composer.changedInstance(coroutineScope) or
                composer.changed(onCategorySelected) or
                composer.changed(sheetState) or
                composer.changed(toggleVisibility)
        var rememberedValue: Any? = composer.rememberedValue()
        if (invalid || rememberedValue === Composer.Empty)
        {
            val onFolderSelected: Any =
                { smartFolderType: FolderType.SmartFolder ->
                    // Report the selection, then hide the sheet before marking it invisible
                    coroutineScope.launch {
                        onCategorySelected(smartFolderType)
                        sheetState.hide()
                        toggleVisibility(false)
                    }
                    Unit
                }
            // Assigned as well as stored, so this composition passes the freshly built callback
            // rather than the stale one read above.
            rememberedValue = onFolderSelected
            composer.updateRememberedValue(onFolderSelected)
        }
        composer.endReplaceGroup()
        RecategorizationContent(
            foldersList,
            rememberedValue as Function1<FolderType.SmartFolder, Unit>,
            bottomSheetContentModifier,
            composer,
            384,
            0
        )
        if (isTraceInProgress()) traceEventEnd()
    }
}
