/*
 * Re-exports Material 3 icon button sizes, shapes and shape-set builders under one object, with
 * each member delegating straight to IconButtonDefaults. Sizes are plain values or non-composable
 * functions, so they work outside composition. Shapes are composable getters that are read again
 * on each access during composition. The shapes builders produce the IconButtonShapes taken by the
 * shape-set NovaIconButton overload.
 */
package com.meltarix.portal.android.designsystem.component.button

import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.IconButtonShapes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.DpSize

object NovaIconButtonDefaults {
    /**
     * Read once, when the object is first initialised, not on each access.
     */
    val ExtraSmallIconSize = IconButtonDefaults.extraSmallIconSize

    val SmallIconSize = IconButtonDefaults.smallIconSize

    /**
     * Uniform is the default width option. Pass another IconButtonWidthOption to get the library's
     * container size for it.
     */
    fun extraSmallContainerSize(
        widthOption: IconButtonDefaults.IconButtonWidthOption = IconButtonDefaults.IconButtonWidthOption.Uniform,
    ): DpSize = IconButtonDefaults.extraSmallContainerSize(widthOption)

    fun smallContainerSize(
        widthOption: IconButtonDefaults.IconButtonWidthOption = IconButtonDefaults.IconButtonWidthOption.Uniform,
    ): DpSize = IconButtonDefaults.smallContainerSize(widthOption)

    /**
     * Composable getter: it can only be read inside a composable.
     */
    val StandardShape: Shape
        @Composable
        get() = IconButtonDefaults.standardShape

    val ExtraSmallRoundShape: Shape
        @Composable
        get() = IconButtonDefaults.extraSmallRoundShape

    val ExtraSmallSquareShape: Shape
        @Composable
        get() = IconButtonDefaults.extraSmallSquareShape

    val ExtraSmallPressedShape: Shape
        @Composable
        get() = IconButtonDefaults.extraSmallPressedShape

    val ExtraSmallSelectedRoundShape: Shape
        @Composable
        get() = IconButtonDefaults.extraSmallSelectedRoundShape

    val ExtraSmallSelectedSquareShape: Shape
        @Composable
        get() = IconButtonDefaults.extraSmallSelectedSquareShape

    val SmallRoundShape: Shape
        @Composable
        get() = IconButtonDefaults.smallRoundShape

    val SmallSquareShape: Shape
        @Composable
        get() = IconButtonDefaults.smallSquareShape

    val SmallPressedShape: Shape
        @Composable
        get() = IconButtonDefaults.smallPressedShape

    val SmallSelectedRoundShape: Shape
        @Composable
        get() = IconButtonDefaults.smallSelectedRoundShape

    val SmallSelectedSquareShape: Shape
        @Composable
        get() = IconButtonDefaults.smallSelectedSquareShape

    /**
     * Null arguments are passed through unchanged, so the library decides what a missing shape
     * becomes.
     */
    @Composable
    fun shapes(
        shape: Shape? = null,
        pressedShape: Shape? = null,
    ): IconButtonShapes = IconButtonDefaults.shapes(
        shape = shape,
        pressedShape = pressedShape,
    )

    /**
     * A bare shapes() call resolves here rather than to the overload above, because Kotlin prefers
     * the candidate that needs no default arguments.
     */
    @Composable
    fun shapes(): IconButtonShapes = IconButtonDefaults.shapes()
}
