/*
 * Supplies the spacing and corner shapes for a row of connected toggle buttons, where only the
 * group's outer ends are fully rounded. Leading, middle and trailing positions each get a resting,
 * pressed and checked shape, combined into ToggleButtonShapes by the matching function. Pressing
 * tightens inner corners to 4dp, and checking switches every position to the CornerFull token.
 */
package com.meltarix.portal.android.designsystem.component.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ToggleButtonShapes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.theme.shape.value
import com.meltarix.portal.android.designsystem.theme.shape.token.NovaShapeKeyTokens
import com.meltarix.portal.android.designsystem.theme.shape.token.NovaShapeTokens

object NovaConnectedButtonGroupDefaults {
    val horizontalArrangement: Arrangement.Horizontal
        @Composable
        get() = Arrangement.spacedBy(2.dp)

    val verticalAlignment: Alignment.Vertical
        @Composable
        get() = Alignment.Top

    /**
     * Inner corner radii are 8dp at rest and 4dp while pressed, so a press squares the edges that
     * face a neighbour.
     */
    private val pressedInnerCornerCornerSize = CornerSize(4.dp)
    private val innerCornerCornerSize = CornerSize(8.dp)
    /**
     * All three shape functions default their checked shape to this, so a checked button is fully
     * rounded in any position.
     */
    private val checkedShape: CornerBasedShape
        @Composable get() = NovaShapeKeyTokens.CornerFull.value
    private val middleButtonPressShape: CornerBasedShape @Composable get() = RoundedCornerShape(pressedInnerCornerCornerSize)

    // Leading button
    val leadingButtonShape: Shape
        /**
         * Rounds the start side with the CornerFull token and keeps the end side at 8dp. A new
         * shape is built on every read rather than stored.
         */
        @Composable get() = RoundedCornerShape(
            topStart = NovaShapeKeyTokens.CornerFull.value.topStart,
            topEnd = innerCornerCornerSize,
            bottomEnd = innerCornerCornerSize,
            bottomStart = NovaShapeKeyTokens.CornerFull.value.bottomStart,
        )
    val leadingButtonPressShape: Shape
        @Composable get() = RoundedCornerShape(
            topStart = NovaShapeKeyTokens.CornerFull.value.topStart,
            topEnd = pressedInnerCornerCornerSize,
            bottomEnd = pressedInnerCornerCornerSize,
            bottomStart = NovaShapeKeyTokens.CornerFull.value.bottomStart,
        )

    /**
     * The checkedShape default is qualified with the object name because the parameter of the same
     * name would otherwise shadow the private property.
     */
    @Composable
    fun leadingButtonShapes(
        shape: Shape = leadingButtonShape,
        pressedShape: Shape = leadingButtonPressShape,
        checkedShape: Shape = NovaConnectedButtonGroupDefaults.checkedShape,
    ): ToggleButtonShapes {
        return ToggleButtonShapes(
            shape = shape,
            pressedShape = pressedShape,
            checkedShape = checkedShape,
        )
    }

    // Middle button
    @Composable
    fun middleButtonShapes(
        shape: Shape = NovaShapeTokens.CornerSmall,
        pressedShape: Shape = middleButtonPressShape,
        checkedShape: Shape = NovaConnectedButtonGroupDefaults.checkedShape,
    ): ToggleButtonShapes {
        // Middle buttons have no fully rounded side: CornerSmall at rest and 4dp on every corner
        // when pressed.
        return ToggleButtonShapes(
            shape = shape,
            pressedShape = pressedShape,
            checkedShape = checkedShape,
        )
    }

    // Trailing button
    val trailingButtonShape: Shape
        /**
         * Mirrors the leading shape: the end corners take the CornerFull token's start corners,
         * and the start corners stay at 8dp.
         */
        @Composable get() = RoundedCornerShape(
            topStart = innerCornerCornerSize,
            topEnd = NovaShapeKeyTokens.CornerFull.value.topStart,
            bottomEnd = NovaShapeKeyTokens.CornerFull.value.bottomStart,
            bottomStart = innerCornerCornerSize,
        )

    val trailingButtonPressShape: Shape
        /**
         * The outer corners come from checkedShape, which resolves to the same CornerFull token as
         * the resting trailing shape.
         */
        @Composable get() = RoundedCornerShape(
            topStart = pressedInnerCornerCornerSize,
            topEnd = checkedShape.topStart,
            bottomEnd = checkedShape.bottomStart,
            bottomStart = pressedInnerCornerCornerSize,
        )

    @Composable
    fun trailingButtonShapes(
        shape: Shape = trailingButtonShape,
        pressedShape: Shape = trailingButtonPressShape,
        checkedShape: Shape = NovaConnectedButtonGroupDefaults.checkedShape,
    ): ToggleButtonShapes {
        return ToggleButtonShapes(
            shape = shape,
            pressedShape = pressedShape,
            checkedShape = checkedShape,
        )
    }
}
