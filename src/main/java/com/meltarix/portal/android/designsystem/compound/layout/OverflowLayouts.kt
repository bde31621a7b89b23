/*
 * Lays out items left to right with a fixed gap until one no longer fits the maximum width, then
 * shows an overflow element instead of the rest. OverflowRow subcomposes and measures each item
 * and records its x offset in two parallel lists. On the first item that does not fit, it hands
 * those lists to findLastFitIndexWithOverflowContent, which drops trailing items until the
 * overflow element fits and then appends it. Placement reads both lists by the same index, so they
 * must always stay the same length.
 */
package com.meltarix.portal.android.designsystem.compound.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.ExperimentalNovaApi
import kotlinx.collections.immutable.ImmutableList

/**
 * A row that displays as many items as possible based on the contents width.
 * If all items don't fit anymore, a overflow element is displayed.
 *
 * **This is an experimental API and may be changed or removed in the future - No backward
 * compatibility is guaranteed.**
 */
@ExperimentalNovaApi
@Composable
fun <T> OverflowRow(
    content: @Composable (T) -> Unit,
    overflowContent: @Composable (Int) -> Unit,
    contentList: ImmutableList<T>,
    modifier: Modifier = Modifier,
    contentPadding: Dp = 16.dp,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
) {
    SubcomposeLayout(modifier = modifier) { constraints ->
        val placeables = mutableListOf<Placeable>()
        val xPositions = mutableListOf<Int>()
        // Next free x offset; each placed item moves it forward by the item's width plus the gap
        // in pixels.
        var currentX = 0
        var fitAllContent = true
        var maxRowHeight = 0

        contentList.forEachIndexed { index, item ->
            val placeable =
                subcompose("content$index") {
                        content(item)
                    }
                    .first()
                    .measure(constraints)

            // Items after the overflow point are still composed and measured above, but they are
            // never placed.
            if (!fitAllContent) {
                return@forEachIndexed
            }

            // Example with maxWidth 300, a 16px gap and items 100px wide: items land at 0 and 116,
            // currentX becomes 232, and the third item would end at 332, so overflow starts.
            if (currentX + placeable.measuredWidth > constraints.maxWidth) {
                if (index - 1 != contentList.lastIndex) {
                    val overflowPlaceable =
                        findLastFitIndexWithOverflowContent(
                            lastIndex = index - 1,
                            gap = contentPadding,
                            constraints = constraints,
                            placeables = placeables,
                            xPositions = xPositions,
                            overflowContent = overflowContent,
                        )

                    // add overflow height to row height
                    maxRowHeight = maxRowHeight.coerceAtLeast(overflowPlaceable.measuredHeight)
                    fitAllContent = false
                }
            } else {
                placeables.add(placeable)
                xPositions.add(currentX)
                currentX += placeable.measuredWidth + contentPadding.roundToPx()
                maxRowHeight = maxRowHeight.coerceAtLeast(placeable.measuredHeight)
            }
        }

        // Width always takes the full maxWidth, and each child is aligned vertically within the
        // tallest height recorded.
        layout(width = constraints.maxWidth, height = maxRowHeight) {
            placeables.forEachIndexed { index, placeable ->
                val y = verticalAlignment.align(size = placeable.measuredHeight, space = maxRowHeight)
                placeable.place(x = xPositions[index], y = y)
            }
        }
    }
}

/**
 * Adds the overflow element after the item at [lastIndex], dropping trailing items
 * until the overflow element fits into the row.
 */
private fun SubcomposeMeasureScope.findLastFitIndexWithOverflowContent(
    lastIndex: Int,
    gap: Dp,
    constraints: Constraints,
    placeables: MutableList<Placeable>,
    xPositions: MutableList<Int>,
    overflowContent: @Composable (Int) -> Unit,
): Placeable {
    val placeable =
        subcompose("overflow$lastIndex") {
                overflowContent(lastIndex)
            }
            .first()
            .measure(constraints)

    // The overflow element goes one gap after the last kept item, or at 0 when no item is kept.
    val nextX =
        if (placeables.isEmpty()) 0
        else xPositions.last() + placeables.last().measuredWidth + gap.roundToPx()
    // Continuing the example, an 80px overflow element at 232 would end at 312, so the item at
    // index 1 is dropped and the overflow element is retried at 116 with lastIndex 0.
    return if (placeables.isNotEmpty() && nextX + placeable.measuredWidth > constraints.maxWidth) {
        // lastIndex always equals placeables.size - 1 here, so this drops the last kept item and
        // its offset together.
        placeables.removeAt(lastIndex)
        xPositions.removeAt(lastIndex)
        // Each retry subcomposes a new slot keyed by the smaller index; overflowContent receives
        // -1 when no item is kept.
        findLastFitIndexWithOverflowContent(
            lastIndex - 1,
            gap,
            constraints,
            placeables,
            xPositions,
            overflowContent,
        )
    } else {
        // The overflow element becomes the final placeable, so the layout pass places it like any
        // other item.
        placeables.add(placeable)
        xPositions.add(nextX)
        placeable
    }
}
