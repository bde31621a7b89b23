/*
 * Lays out a row of attachments followed by an overflow indicator. The caller's DSL block fills a
 * fresh scope, and that scope's items form the first content group. The indicator, which receives
 * the shared item state, forms the second group. OverflowMeasurePolicy does the measuring and is
 * given the saveable row state, the item state and the theme padding.
 */
package com.meltarix.portal.android.designsystem.compound.row

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.util.fastForEach

@Composable
fun AttachmentOverflowRow(
    modifier: Modifier = Modifier,
    overflowIndicator: @Composable AttachmentOverflowItemState.() -> Unit = {},
    attachments: AttachmentRowScope.() -> Unit,
) {
    // Keeping the latest block in state lets the derived scope re-run when a new lambda arrives,
    // without resetting the remember.
    val attachmentBlock by rememberUpdatedState(newValue = attachments)
    val scope = remember {
        // Each re-run builds a new scope, so items from an earlier pass are not added twice.
        derivedStateOf { AttachmentRowScopeImpl().also(attachmentBlock) }
    }

    val overflowItemState = remember { AttachmentOverflowItemState() }
    val state = rememberAttachmentOverflowRowState()
    val padding = AttachmentOverflowRowDefaults.contentPadding
    val measurePolicy = remember(state) {
        OverflowMeasurePolicy(
            overflowState = state,
            overflowContentState = overflowItemState,
            contentPadding = padding,
        )
    }
    // The attachments and the overflow indicator are measured as separate content groups.
    Layout(
        contents = listOf(
            { scope.value.items.fastForEach { it.Content() } },
            { overflowIndicator(overflowItemState) },
        ),
        modifier = modifier,
        measurePolicy = measurePolicy,
    )
}
