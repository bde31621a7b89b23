/*
 * Lays out a single row from two slot lists: attachment items in the first list and an overflow
 * indicator in the second. The indicator's intrinsic width is set aside first. Items are then
 * measured left to right and kept while they fit in the width that is left, and the first item
 * that does not fit ends the row. The visible and total counts are written to the shared
 * AttachmentOverflowRow, and the hidden count to the AttachmentOverflowItemState, before the
 * indicator is measured. The indicator is placed only when items are hidden, after the last
 * visible item and centred vertically.
 */
package com.meltarix.portal.android.designsystem.compound.row

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MultiContentMeasurePolicy
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.util.fastForEach

class OverflowMeasurePolicy(
    private val overflowState: AttachmentOverflowRow,
    private val overflowContentState: AttachmentOverflowItemState,
    private val contentPadding: Dp,
) : MultiContentMeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<List<Measurable>>,
        constraints: Constraints,
    ): MeasureResult {
        // Children may be narrower or shorter than the row's minimum size; only the final row size
        // is constrained.
        val relaxedConstraints = constraints.copy(minWidth = 0, minHeight = 0)

        val contentMeasurables = measurables[0]
        val overflowMeasurables = measurables[1]
        overflowState.totalItemCount = contentMeasurables.size

        // Only the first overflow measurable is used; an empty overflow slot reserves nothing.
        // Its max intrinsic width is reserved before any item is placed.
        val essentialContentWidth = overflowMeasurables.firstOrNull()?.let {
            it.maxIntrinsicWidth(constraints.maxHeight)
        } ?: 0
        val availableContentWidth = constraints.maxWidth.subtractConstraintSafely(essentialContentWidth)
        val spacing = contentPadding.roundToPx()
        var consumedWidth = 0
        var availableWidth = availableContentWidth
        val renderedContent = buildList {
            for (index in contentMeasurables.indices) {
                val placeable = contentMeasurables[index].measure(relaxedConstraints)

                val isLastElement = index == contentMeasurables.lastIndex
                // Spacing follows every item except the last. For example, widths 60 and 50 with
                // 8px spacing consume 68 and then 50.
                val measuredWidth = placeable.width + if (!isLastElement) spacing else 0
                // The last item may also use the space reserved for the overflow indicator.
                if (measuredWidth > availableWidth && !(isLastElement && measuredWidth <= availableWidth + essentialContentWidth)) {
                    // Items after the first one that does not fit are not tried, even narrower
                    // ones, so the visible items are always a leading run of the list.
                    break
                }
                add(placeable)
                consumedWidth += measuredWidth
                availableWidth = availableWidth.subtractConstraintSafely(measuredWidth)
            }
        }
        overflowState.visibleItemCount = renderedContent.size
        val itemsOverflowing = renderedContent.size != contentMeasurables.size
        // This count is non-zero exactly when itemsOverflowing is true.
        overflowContentState.remainingItemCount = contentMeasurables.size - renderedContent.size

        val overflowContent = if (itemsOverflowing) {
            // The indicator may use the remaining width plus its own reservation. When nothing is
            // hidden, it is neither measured nor placed.
            overflowMeasurables.firstOrNull()?.measure(
                relaxedConstraints.copy(maxWidth = availableWidth + essentialContentWidth),
            )
        } else {
            null
        }
        // When nothing overflows, the reservation is not counted, so the row shrinks to fit its
        // items.
        val rowWidth = consumedWidth + (overflowContent?.width ?: 0)
        val rowHeight = maxOf(renderedContent.maxOfOrNull { it.height } ?: 0, overflowContent?.height ?: 0)

        return layout(
            width = constraints.constrainWidth(rowWidth),
            height = constraints.constrainHeight(rowHeight),
        ) {
            var xPos = 0
            renderedContent.fastForEach {
                it.placeRelative(xPos, 0)
                xPos += it.width + spacing
            }
            // The indicator sits one spacing gap after the last visible item. That gap is already
            // counted in consumedWidth because the item was not the last in the list.
            overflowContent?.placeRelative(xPos, (rowHeight - overflowContent.height) / 2)
        }
    }
}
