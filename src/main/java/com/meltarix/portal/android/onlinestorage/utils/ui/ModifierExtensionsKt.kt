package com.meltarix.portal.android.onlinestorage.utils.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Constraints

/**
 * Ignores padding provided always positively.
 *
 */
fun Modifier.ignoreParentPadding(paddingToIgonre: PaddingValues) =
    this then Modifier.layout { measurable, constraints ->
        val paddingLeftPx = paddingToIgonre.calculateStartPadding(layoutDirection).roundToPx()
        val paddingRightPx = paddingToIgonre.calculateEndPadding(layoutDirection).roundToPx()
        val paddingTopPx = paddingToIgonre.calculateTopPadding().roundToPx()
        val paddingBottomPx = paddingToIgonre.calculateBottomPadding().roundToPx()

        // Start and end padding are resolved for the current layout direction, so in RTL the end
        // padding is the one on the left.
        val horizontalPadding = paddingRightPx + paddingLeftPx
        val verticalPadding = paddingBottomPx + paddingTopPx

        // An unbounded max stays unbounded, since adding padding to an infinite constraint would
        // overflow it. Example: maxWidth 300 with 16 px padding on each side becomes 332.
        val newMaxWidth = if (constraints.hasBoundedWidth) {
            constraints.maxWidth + horizontalPadding
        } else constraints.maxWidth

        val newMaxHeight = if (constraints.hasBoundedHeight) {
            constraints.maxHeight + verticalPadding
        } else constraints.maxHeight

        // Update the incoming measurement constrains by adding the horizontal and
        // vertical space removed by the negative paddings
        val placeable = measurable.measure(
            constraints.copy(
                maxWidth = newMaxWidth, // Allow the content to grow within the layout space added by the negative paddings
                maxHeight = newMaxHeight // Allow the content to grow within the layout space added by the negative paddings
            )
        )

        // Keep the size of the incoming measurement constrains, by taking width and height in which
        // the negative paddings were removed
        layout(
            (placeable.width - horizontalPadding).coerceAtLeast(0),
            (placeable.height - verticalPadding).coerceAtLeast(0)
        ) {
            // Shifting by the start and top padding puts the content's edges back out into the
            // space the parent padding had taken.
            placeable.placeRelative(-paddingLeftPx, -paddingTopPx)
        }
    }
