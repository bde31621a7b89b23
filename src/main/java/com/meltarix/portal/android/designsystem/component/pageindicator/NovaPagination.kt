/*
 * Draws a horizontally centered row of page dots, one per page, and marks a single one as current.
 * NovaPagination reads its sizes, border width and animation duration from NovaPaginationDefaults,
 * and its colors, spacing and shapes from NovaTheme. When selectedIndex changes, each dot animates
 * its own diameter toward its new target, so the old dot shrinks while the new one grows at the
 * same time.
 */
package com.meltarix.portal.android.designsystem.component.pageindicator

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.meltarix.portal.android.designsystem.theme.NovaTheme

/**
 * A visual progress indicator consisting of a row of dots centered horizontally.
 *
 * @param count The total number of dots to display.
 * @param selectedIndex The zero-based position of the indicator that should appear active.
 * @param modifier The modifier to be applied to the pagination.
 */
@Composable
fun NovaPagination(
    count: Int,
    selectedIndex: Int,
    modifier: Modifier = Modifier,
) {
    // A zero or negative count draws nothing, not even the empty row, so the caller's modifier
    // takes no space either.
    if (count <= 0) return

    // The row height is pinned to the selected diameter, the largest a dot can reach, so the row
    // keeps one height while dots grow and shrink. For count 3 and selectedIndex 1, the dots are
    // 8, 12 and 8 dp wide plus two gaps of the theme's xs spacing, all centered in the full width.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(NovaPaginationDefaults.selectedIndicatorSize),
        horizontalArrangement = Arrangement.spacedBy(
            space = NovaTheme.spacing.xs,
            alignment = Alignment.CenterHorizontally,
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        for (i in 0 until count) {
            val isSelected = i == selectedIndex
            // Each dot keeps its own animated size state, held by its place in the loop. A
            // selectedIndex outside 0 until count matches no dot, so every dot settles at the
            // unselected size.
            val size by animateDpAsState(
                targetValue = if (isSelected) {
                    NovaPaginationDefaults.selectedIndicatorSize
                } else {
                    NovaPaginationDefaults.indicatorSize
                },
                animationSpec = tween(
                    durationMillis = NovaPaginationDefaults.ANIMATION_DURATION_MILLIS,
                    easing = FastOutSlowInEasing,
                ),
            )
            // A selected dot gets a primary border and a primary fill, so it reads as one solid
            // disc. Unselected dots are outline-colored rings with a transparent center. Both the
            // border and the fill use NovaTheme.shapes.full.
            Box(
                modifier = Modifier
                    .size(size)
                    .border(
                        width = NovaPaginationDefaults.borderWidth,
                        color = if (isSelected) {
                            NovaTheme.colorScheme.primary
                        } else {
                            NovaTheme.colorScheme.outline
                        },
                        shape = NovaTheme.shapes.full,
                    )
                    .background(
                        color = if (isSelected) {
                            NovaTheme.colorScheme.primary
                        } else {
                            Color.Transparent
                        },
                        shape = NovaTheme.shapes.full,
                    ),
            )

        }
    }
}
