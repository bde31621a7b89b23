@file:JvmName("NovaShapesKt")

package com.meltarix.portal.android.designsystem.theme.shape

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material3.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.designsystem.theme.shape.token.NovaShapeKeyTokens
import com.meltarix.portal.android.designsystem.theme.shape.token.NovaShapeTokens

/**
 * Static local: replacing the shapes recomposes the whole providing subtree rather than tracking
 * reads. This suits values that rarely change. Without a provider, readers get the default token
 * shapes.
 */
internal val LocalNovaShapes = staticCompositionLocalOf { createDefaultShapes() }

@Suppress("MagicNumber")
private fun createDefaultShapes() = NovaShapes(
    none = NovaShapeTokens.CornerNone,
    full = NovaShapeTokens.CornerFull,
    shapes = Shapes(
        extraSmall = NovaShapeTokens.CornerExtraSmall,
        small = NovaShapeTokens.CornerSmall,
        medium = NovaShapeTokens.CornerMedium,
        large = NovaShapeTokens.CornerLarge,
        extraLarge = NovaShapeTokens.CornerExtraLarge,
    ),
)

/**
 * Add a corner size to the shape only for bottom side.
 */
public fun CornerBasedShape.bottom(): CornerBasedShape = copy(
    topStart = CornerSize(0.dp),
    topEnd = CornerSize(0.dp),
)

/**
 * Add a corner size to the shape only for top side.
 */
public fun CornerBasedShape.top(): CornerBasedShape = copy(
    bottomStart = CornerSize(0.dp),
    bottomEnd = CornerSize(0.dp),
)

/**
 * Add a corner size to the shape only for end side.
 */
public fun CornerBasedShape.end(): CornerBasedShape = copy(
    topStart = CornerSize(0.dp),
    bottomStart = CornerSize(0.dp),
)

/**
 * Add a corner size to the shape only for start side.
 */
public fun CornerBasedShape.start(): CornerBasedShape = copy(
    topEnd = CornerSize(0.dp),
    bottomEnd = CornerSize(0.dp),
)

/**
 * Resolving composition local to shape but using tokens
 */
public fun NovaShapes.fromToken(
    token: NovaShapeKeyTokens,
): CornerBasedShape =
    when (token) {
        // Every key token must map here, and the when stays exhaustive without an else. A new key
        // token fails compilation until it is handled.
        NovaShapeKeyTokens.CornerNone -> none
        NovaShapeKeyTokens.CornerFull -> full
        NovaShapeKeyTokens.CornerExtraSmall -> extraSmall
        NovaShapeKeyTokens.CornerSmall -> small
        NovaShapeKeyTokens.CornerMedium -> medium
        NovaShapeKeyTokens.CornerLarge -> large
        NovaShapeKeyTokens.CornerExtraLarge -> extraLarge
        // Side variants are derived from the size shape in the current theme, not from fixed
        // tokens. Overriding large through copy therefore also changes CornerLargeTop and
        // CornerLargeEnd. For example, top() keeps the top corners and sets both bottom corners to
        // 0 dp.
        NovaShapeKeyTokens.CornerLargeTop -> large.top()
        NovaShapeKeyTokens.CornerLargeEnd -> large.end()
        NovaShapeKeyTokens.CornerExtraLargeTop -> extraLarge.top()
        NovaShapeKeyTokens.CornerExtraSmallTop -> extraSmall.top()
    }

/**
 * Getter for the shape value based on the token
 */
public val NovaShapeKeyTokens.value: CornerBasedShape
    /**
     * This must be read inside composition because NovaTheme.shapes reads the composition local.
     */
    @Composable
    get() = NovaTheme.shapes.fromToken(this)
