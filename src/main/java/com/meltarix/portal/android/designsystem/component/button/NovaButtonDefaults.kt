/*
 * Wraps Material 3 ButtonDefaults so design-system callers read paddings, sizes, shapes and colors
 * through one object instead of the Material API. Most members delegate one to one. The color
 * helpers are internal and default every slot to Color.Unspecified. The shape members are
 * composable, so they are resolved during composition. The functions ending in For(buttonHeight)
 * return a matching shape, padding, icon size and spacing for a given container height.
 */
package com.meltarix.portal.android.designsystem.component.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonShapes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object NovaButtonDefaults {
    val ContentPadding: PaddingValues = ButtonDefaults.ContentPadding

    val ButtonWithIconContentPadding: PaddingValues = ButtonDefaults.ButtonWithIconContentPadding

    val SmallContentPadding: PaddingValues = ButtonDefaults.SmallContentPadding

    val ExtraSmallContentPadding: PaddingValues = ButtonDefaults.ExtraSmallContentPadding

    val MinWidth: Dp = ButtonDefaults.MinWidth

    val MinHeight: Dp = ButtonDefaults.MinHeight

    val ExtraSmallContainerHeight: Dp = ButtonDefaults.ExtraSmallContainerHeight

    val IconSize: Dp = ButtonDefaults.IconSize

    val ExtraSmallIconSize: Dp = ButtonDefaults.ExtraSmallIconSize

    val SmallIconSize: Dp = ButtonDefaults.SmallIconSize

    val IconSpacing: Dp = ButtonDefaults.IconSpacing

    val ExtraSmallIconSpacing: Dp = ButtonDefaults.ExtraSmallIconSpacing

    // Disabled opacity
    internal const val DisabledContainerOpacity = 0.1f
    /**
     * Alpha fraction for disabled content: 0.38f keeps 38% of the color's opacity, compared with
     * 10% for the container above.
     */
    internal const val DisabledContentOpacity = 0.38f

    internal val OutlinedOutlineWidth = 1.dp

    /**
     * These are composable getters, so each read goes back to ButtonDefaults and can only happen
     * inside composition.
     */
    val squareShape: Shape @Composable get() = ButtonDefaults.squareShape
    val pressedShape: Shape @Composable get() = ButtonDefaults.pressedShape
    val extraSmallPressedShape: Shape @Composable get() = ButtonDefaults.extraSmallPressedShape
    val shape: Shape @Composable get() = ButtonDefaults.shape

    @Composable
    fun shapes(): ButtonShapes = ButtonDefaults.shapes()

    @Composable
    fun shapes(shape: Shape? = null, pressedShape: Shape? = null): ButtonShapes =
        ButtonDefaults.shapes(shape, pressedShape)

    /**
     * Color.Unspecified in a slot keeps the Material default color for that slot, so callers
     * override only the colors they pass.
     */
    @Composable
    internal fun buttonColors(
        containerColor: Color = Color.Unspecified,
        contentColor: Color = Color.Unspecified,
        disabledContainerColor: Color = Color.Unspecified,
        disabledContentColor: Color = Color.Unspecified
    ): ButtonColors = ButtonDefaults.buttonColors(
        containerColor = containerColor,
        contentColor = contentColor,
        disabledContainerColor = disabledContainerColor,
        disabledContentColor = disabledContentColor,
    )

    @Composable
    internal fun outlinedButtonColors(
        containerColor: Color = Color.Unspecified,
        contentColor: Color = Color.Unspecified,
        disabledContainerColor: Color = Color.Unspecified,
        disabledContentColor: Color = Color.Unspecified
    ): ButtonColors = ButtonDefaults.outlinedButtonColors(
        containerColor = containerColor,
        contentColor = contentColor,
        disabledContainerColor = disabledContainerColor,
        disabledContentColor = disabledContentColor
    )

    @Composable
    internal fun textButtonColors(
        containerColor: Color = Color.Unspecified,
        contentColor: Color = Color.Unspecified,
        disabledContainerColor: Color = Color.Unspecified,
        disabledContentColor: Color = Color.Unspecified
    ): ButtonColors = ButtonDefaults.textButtonColors(
        containerColor = containerColor,
        contentColor = contentColor,
        disabledContainerColor = disabledContainerColor,
        disabledContentColor = disabledContentColor
    )

    /**
     * Always requests the enabled-state border, whatever state the button using it is in.
     */
    @Composable
    internal fun outlinedButtonBorder(): BorderStroke = ButtonDefaults.outlinedButtonBorder(enabled = true)

    /**
     * Returns the Material shapes for the given container height. Passing the same height to the
     * three functions below keeps shape, padding, icon size and spacing consistent.
     */
    @Composable
    fun shapesFor(buttonHeight: Dp): ButtonShapes = ButtonDefaults.shapesFor(buttonHeight)

    fun contentPaddingFor(buttonHeight: Dp): PaddingValues = ButtonDefaults.contentPaddingFor(buttonHeight)

    fun iconSizeFor(buttonHeight: Dp): Dp = ButtonDefaults.iconSizeFor(buttonHeight)

    fun iconSpacingFor(buttonHeight: Dp): Dp = ButtonDefaults.iconSpacingFor(buttonHeight)
}
