@file:JvmName("NovaShapesKt")

package com.meltarix.portal.android.designsystem.theme.shape

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material3.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.designsystem.ExperimentalNovaApi
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.designsystem.theme.shape.token.NovaShapeKeyTokens
import com.meltarix.portal.android.designsystem.theme.shape.token.NovaShapeTokens

/**
 * A [CompositionLocal] holding a [NovaShapes] tokens.
 *
 */
@ExperimentalNovaApi
val LocalNovaShapes = staticCompositionLocalOf { createDefaultShapes() }

/**
 * Creates the default [NovaShapes].
 *
 */
@Suppress("UseOrEmpty")
@ExperimentalNovaApi
private fun createDefaultShapes() = NovaShapes(
    none = NovaShapeTokens.cornerNone,
    full = NovaShapeTokens.cornerFull,
    shapes = Shapes(
        extraSmall = NovaShapeTokens.cornerExtraSmall,
        small = NovaShapeTokens.cornerSmall,
        medium = NovaShapeTokens.cornerMedium,
        large = NovaShapeTokens.cornerLarge,
        extraLarge = NovaShapeTokens.cornerExtraLarge
    )
)

/**
 * Return a `new shape` where the `top start`, or `top end` `corners` are `sharp`, in line with the layout direction.
 * The `bottom start`, `bottom end` corners will remain `rounded`, in sync with the container.
 */
fun CornerBasedShape.bottom(): CornerBasedShape {
    // The corner sizes that are not named here are kept from the receiver. Start and end follow
    // the layout direction, so in a right-to-left layout they swap sides on screen.
    return copy(
        topStart = CornerSize(0.dp),
        topEnd = CornerSize(0.dp)
    )
}

/**
 * Return a `new shape` where the `top end`, or `bottom end` `corners` are `sharp`, in line with the layout direction.
 * The `top start`, `bottom start` corners will remain `rounded`, in sync with the container.
 */
fun CornerBasedShape.start(): CornerBasedShape {
    return copy(
        topEnd = CornerSize(0.dp),
        bottomEnd = CornerSize(0.dp)
    )
}

/**
 * Return a `new shape` where the `top start`, or `bottom start` `corners` are `sharp`, in line with the layout direction.
 * The `top end`, `bottom end` corners will remain `rounded`, in sync with the container.
 */
fun CornerBasedShape.end(): CornerBasedShape {
    return copy(
        topStart = CornerSize(0.dp),
        bottomStart = CornerSize(0.dp)
    )
}

/**
 * Return a `new shape` where the `bottom start` and `bottom end` `corners` are `sharp`, in line with the layout direction.
 * The `top start`, `top end` corners will remain `rounded`, in sync with the container.
 */
fun CornerBasedShape.top(): CornerBasedShape {
    return copy(
        bottomStart = CornerSize(0.dp),
        bottomEnd = CornerSize(0.dp)
    )
}

/**
 * Gets a [CornerBasedShape] for this [NovaShapeKeyTokens] depending on the underlying value.
 *
 */
@Stable
@ExperimentalNovaApi
fun NovaShapes.fromToken(value: NovaShapeKeyTokens): CornerBasedShape = when (value) {
    // The when expression has no else branch, so adding a new key token breaks compilation until
    // it is mapped here.
    NovaShapeKeyTokens.CornerNone -> {
        none
    }
    NovaShapeKeyTokens.CornerFull -> {
        full
    }
    NovaShapeKeyTokens.CornerExtraSmall -> {
        extraSmall
    }
    NovaShapeKeyTokens.CornerExtraSmallTop -> {
        // The Top and End variants are derived from the base size on every call. Because of this,
        // overriding a base size through copy also changes its derived variants. For example, if
        // large is overridden, large.top() is built from the new value.
        extraSmall.top()
    }
    NovaShapeKeyTokens.CornerSmall -> {
        small
    }
    NovaShapeKeyTokens.CornerMedium -> {
        medium
    }
    NovaShapeKeyTokens.CornerLarge -> {
        large
    }
    NovaShapeKeyTokens.CornerLargeTop -> {
        large.top()
    }
    NovaShapeKeyTokens.CornerLargeEnd -> {
        // This variant keeps the top-end and bottom-end corners rounded and makes the start
        // corners sharp.
        large.end()
    }
    NovaShapeKeyTokens.CornerExtraLarge -> {
        extraLarge
    }
    NovaShapeKeyTokens.CornerExtraLargeTop -> {
        extraLarge.top()
    }
}

/**
 * Gets a [CornerBasedShape] for this [NovaShapeKeyTokens] baked with respect to the `current theme`.
 */
@ExperimentalNovaApi
val NovaShapeKeyTokens.value: CornerBasedShape
    /**
     * The getter reads NovaTheme.shapes, so it only works during composition. ReadOnlyComposable
     * tells the compiler that it provides no values and adds no group, which keeps the read cheap.
     */
    @Composable
    @ReadOnlyComposable
    @JvmName("getValue")
    get() = NovaTheme.shapes.fromToken(this)
