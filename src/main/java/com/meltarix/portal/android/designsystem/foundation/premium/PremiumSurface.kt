/*
 * Draws a clickable, brush-filled surface and defines the purple-to-blue gradients it is usually
 * given. PremiumSurface provides the content color to its children, converts the shadow elevation
 * to pixels and builds one modifier chain. That chain is a minimum touch size, then the private
 * surface modifier (shadow, border, background, clip), then a ripple click handler. The gradient
 * brushes all come from gradientColors, which scales the alpha of the same two colors.
 */
package com.meltarix.portal.android.designsystem.foundation.premium

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.LocalAbsoluteTonalElevation
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.Stable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.designsystem.theme.color.token.NovaColorSchemeTokens

@Stable
private val PurpleGradient = Color(0xFFC308FF)

@Stable
private val BlueGradient = Color(0xFF137DFF)

val OnPremiumContainerColor = Color.White

@Stable
val DisabledOnPremiumContainerColor: NovaColorSchemeTokens = NovaColorSchemeTokens.OnSurfaceVariant

/**
 * Full-opacity gradient, built from the unmodified color list.
 */
val PremiumGradient: Brush = Brush.linearGradient(colors = gradientColors())

@Stable
val DisabledPremiumContainerGradient: Brush = Brush.linearGradient(colors = gradientColors(alpha = 0.10f))

@Stable
val DisabledPremiumContentGradient: Brush = Brush.linearGradient(colors = gradientColors(alpha = 0.38f))

/**
 * Reads false anywhere no provider sets it.
 */
val LocalUsingNovaPremiumComponent: ProvidableCompositionLocal<Boolean> = compositionLocalOf { false }

private fun gradientColors(alpha: Float = 1f): List<Color> {
    val colors = listOf(PurpleGradient, BlueGradient)
    // At alpha 1 the original list is returned as is, so no colors are copied.
    if (alpha == 1f) {
        return colors
    }
    // For example, alpha 0.38f gives both colors at 38% opacity with their RGB unchanged.
    return colors.map { it.copy(alpha = alpha) }
}

@Suppress("CyclomaticComplexMethod")
@Composable
@NonRestartableComposable
fun PremiumSurface(
    onClick: () -> Unit,
    color: Brush,
    contentColor: Color,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = RectangleShape,
    shadowElevation: Dp = 0.dp,
    border: BorderStroke? = null,
    interactionSource: MutableInteractionSource? = null,
    content: @Composable () -> Unit,
) {
    // A source is remembered only when the caller passes none, so one instance lasts across
    // recompositions.
    val interactionSourceNonNull = interactionSource ?: remember { MutableInteractionSource() }
    val absoluteElevation = LocalAbsoluteTonalElevation.current
    // Children that read LocalContentColor get contentColor. The tonal elevation is passed on at
    // its current value.
    CompositionLocalProvider(
        LocalContentColor provides contentColor,
        LocalAbsoluteTonalElevation provides absoluteElevation,
    ) {
        val density = LocalDensity.current
        // graphicsLayer takes pixels, so for example 4.dp at density 2.0 becomes 8f.
        val shadowElevationPx = with(density) { shadowElevation.toPx() }
        // Because clickable comes after the clip inside surface, the ripple stays within the
        // shape. With propagateMinConstraints, content is measured with the Box's minimum size.
        Box(
            modifier = modifier
                .minimumInteractiveComponentSize()
                .surface(
                    shape = shape,
                    backgroundColor = color,
                    border = border,
                    shadowElevation = shadowElevationPx,
                )
                .clickable(
                    interactionSource = interactionSourceNonNull,
                    indication = ripple(),
                    enabled = enabled,
                    onClick = onClick,
                ),
            propagateMinConstraints = true,
            contentAlignment = Alignment.TopStart,
            content = { content() },
        )
    }
}

// Applies the optional shadow and border, then the brush background, clipped to the shape.
@Stable
private fun Modifier.surface(
    shape: Shape,
    backgroundColor: Brush,
    border: BorderStroke?,
    shadowElevation: Float,
): Modifier = this
    .then(
        if (shadowElevation > 0f) {
            // With clip = false the shadow can draw outside the bounds. Clipping is applied later
            // in the chain.
            Modifier.graphicsLayer(shadowElevation = shadowElevation, shape = shape, clip = false)
        } else {
            // An elevation of zero or less adds no layer, so no shadow is drawn.
            Modifier
        },
    )
    .then(if (border != null) Modifier.border(border, shape) else Modifier)
    .background(brush = backgroundColor, shape = shape)
    .clip(shape)
