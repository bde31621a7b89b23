/*
 * Builds the Compose content of an action bottom sheet. On first composition it asks the fragment
 * for the actions that match the mode and the moments flag, then draws them in a surface whose top
 * corners are rounded and whose color comes from the theme. A lazy column lays out one row per
 * action, followed by a fixed trailing spacer.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist.bottomsheet

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.designsystem.theme.color.contentColorFor
import com.meltarix.portal.android.designsystem.theme.shape.token.NovaShapeKeyTokens
import com.meltarix.portal.android.designsystem.theme.shape.value

import kotlinx.collections.immutable.ImmutableList

/**
 * Sheet content: a surface holding the list of actions available for the given mode.
 */
internal class ActionBottomSheetDialogFragmentOnCreateDialogClosure1x1(
    private val fragment: ActionBottomSheetDialogFragment,
    private val mode: ActionBottomSheetMode,
    private val canShowMoments: Boolean
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // remember has no keys, so the list is computed once and kept across recompositions;
        // because fragment, mode and canShowMoments are fixed at construction, it cannot go stale.
        val filteredItems: ImmutableList<ActionBottomSheetItem> = remember {
            fragment.getFilteredItemsBy(mode, canShowMoments)
        }
        val surfaceColor = NovaTheme.colorScheme.surface
        // The content color is derived from the same surface color, so text and icons inside
        // follow it.
        Surface(
            modifier = Modifier.clip(NovaShapeKeyTokens.CornerExtraLargeTop.value),
            color = surfaceColor,
            contentColor = contentColorFor(surfaceColor),
            content = {
                LazyColumn(
                    modifier = Modifier.padding(top = NovaTheme.spacing.l),
                ) {
                    // One row per filtered item; with a null key, rows are keyed by position, so
                    // five actions give indexes 0 to 4.
                    items(
                        count = filteredItems.size,
                        key = null,
                        contentType = ActionBottomSheetDialogFragmentOnCreateDialogInvokeLambdaLambdaInlinedItemsDefaultClosure1x1x1x3x2x3(
                            ActionBottomSheetDialogFragmentOnCreateDialogInvokeLambdaLambdaInlinedItemsDefaultClosure1x1x1x3x2x1,
                            filteredItems
                        ),
                        itemContent = ActionBottomSheetDialogFragmentOnCreateDialogInvokeLambdaLambdaInlinedItemsDefaultClosure1x1x1x3x2x4(
                            filteredItems,
                            fragment
                        )
                    )
                    // Adds 32 dp of blank space after the last action row.
                    item {
                        Spacer(modifier = Modifier.height(32.dp))
                    }
                }
            }
        )
    }
}
