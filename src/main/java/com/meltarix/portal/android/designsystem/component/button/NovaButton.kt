/*
 * Builds the design system's button family: four public button variants (filled, outlined, tonal,
 * text) each pick their colours, publish their variant in LocalNovaButtonType and delegate to one
 * private NovaButton. That private composable packs every argument into a NovaButtonScope and
 * hands it to the ButtonContent of a NovaButtonOverride. The override comes from
 * LocalNovaButtonOverride, which ProvideButtonFeature sets from the gradient flag and a premium
 * switch, unless a caller passes useLocalOverride = false. shapeByInteraction turns a pressed
 * state into a shape, animated only when both shapes have rounded corners.
 */
package com.meltarix.portal.android.designsystem.component.button

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonShapes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import com.meltarix.portal.android.designsystem.internal.rememberAnimatedShape
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.designsystem.theme.color.LocalUsingGradientAllowed

/**
 * It is not advised to set the override locally because already in the design-system
 * differentiation takes place by the others Button composables.
 */
val LocalNovaButtonOverride: ProvidableCompositionLocal<NovaButtonOverride> =
    compositionLocalOf<NovaButtonOverride> { DefaultNovaButtonOverride }

/**
 * An internal composition local for [NovaButton] implementation.
 */
internal val LocalNovaButtonType = compositionLocalOf { NovaButtonType.Filled }

/**
 * True only when both the resting and the pressed shape are RoundedCornerShape, which is what lets
 * shapeByInteraction cast whichever target it picks without failing.
 */
internal val ButtonShapes.hasCornerBasedShapes: Boolean
    get() = shape is RoundedCornerShape && pressedShape is RoundedCornerShape

/**
 * Animates the shape change for pressed buttons
 */
@Composable
internal fun shapeByInteraction(
    shapes: ButtonShapes,
    pressed: Boolean,
    spec: FiniteAnimationSpec<Float>,
): Shape {
    // Picks the shape the button should end up with: pressed = true selects pressedShape,
    // otherwise the resting shape.
    val targetShape = if (pressed) shapes.pressedShape else shapes.shape

    return if (shapes.hasCornerBasedShapes) {
        // Keying on the shapes instance drops the remembered animation state whenever a different
        // ButtonShapes is passed, so a new pair starts fresh rather than continuing the previous
        // pair's animation.
        key(shapes) {
            // The cast cannot fail here because hasCornerBasedShapes checked both shapes; between
            // pressed and released only the target changes, and rememberAnimatedShape is given
            // that target together with spec.
            rememberAnimatedShape(
                targetShape = targetShape as RoundedCornerShape,
                animationSpec = spec,
            )
        }
    } else {
        // Shapes other than rounded corners are not animated by this path, so the target is
        // returned directly and the change is immediate.
        targetShape
    }
}

/**
 * Provides the premium button override to [content] when gradients are allowed and [allowPremium] is set.
 */
@Composable
fun ProvideButtonFeature(
    allowPremium: Boolean,
    content: @Composable () -> Unit,
) {
    // Read from the current theme scope; when gradients are not allowed the premium override is
    // never chosen, whatever allowPremium says.
    val gradientAllowed = LocalUsingGradientAllowed.current
    // Resulting choices: gradients allowed and allowPremium true gives PremiumNovaButtonOverride;
    // every other combination, for example gradients allowed but allowPremium false, gives
    // DefaultNovaButtonOverride.
    val override = when {
        gradientAllowed && allowPremium -> PremiumNovaButtonOverride
        gradientAllowed -> DefaultNovaButtonOverride
        else -> DefaultNovaButtonOverride
    }
    // The override applies only inside content, so buttons outside this call keep whatever
    // override their own scope provides, or the default one if none is provided.
    CompositionLocalProvider(
        LocalNovaButtonOverride provides override,
        content = content,
    )
}

/**
 * This composable is used by the other Button composables, but should never be exposed directly.
 */
@Composable
private fun NovaButton(
    onClick: () -> Unit,
    shapes: ButtonShapes,
    colors: ButtonColors,
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    useLocalOverride: Boolean = true,
    border: BorderStroke? = null,
    interactionSource: MutableInteractionSource? = null,
    content: @Composable RowScope.() -> Unit,
) {
    // With useLocalOverride the button follows the override from the nearest provider; without it
    // the provided override is ignored and the default one is used, even under
    // ProvideButtonFeature with premium enabled.
    if (useLocalOverride) {
        val override = LocalNovaButtonOverride.current
        override.ButtonContent(
            NovaButtonScope(
                onClick = onClick,
                shapes = shapes,
                modifier = modifier,
                enabled = enabled,
                border = border,
                colors = colors,
                contentPadding = contentPadding,
                interactionSource = interactionSource,
                content = content,
            ),
        )
    } else {
        // Receives the same scope as the other branch; only the override that renders it differs.
        DefaultNovaButtonOverride.ButtonContent(
            NovaButtonScope(
                onClick = onClick,
                shapes = shapes,
                modifier = modifier,
                enabled = enabled,
                border = border,
                colors = colors,
                contentPadding = contentPadding,
                interactionSource = interactionSource,
                content = content,
            ),
        )
    }
}

/**
 * Filled variant: secondary container with onSecondary content, and when disabled the onSurface
 * colour at 10% alpha for the container and 38% for the content.
 */
@Suppress("ComposeComposableModifier")
@Composable
fun NovaButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shapes: ButtonShapes = NovaButtonDefaults.shapes(),
    useLocalOverride: Boolean = true,
    contentPadding: PaddingValues = NovaButtonDefaults.contentPaddingFor(NovaButtonDefaults.MinHeight),
    interactionSource: MutableInteractionSource? = null,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) {
    // The variant is provided around the inner call so that it is already in place when the
    // override's ButtonContent runs; it also stays visible to the content lambda.
    CompositionLocalProvider(
        LocalNovaButtonType provides NovaButtonType.Filled,
    ) {
        NovaButton(
            onClick = onClick,
            shapes = shapes,
            colors = NovaButtonDefaults.buttonColors(
                containerColor = NovaTheme.colorScheme.secondary,
                contentColor = NovaTheme.colorScheme.onSecondary,
                disabledContainerColor = NovaTheme.colorScheme.onSurface.copy(alpha = 0.1f),
                disabledContentColor = NovaTheme.colorScheme.onSurface.copy(alpha = 0.38f),
            ),
            modifier = modifier,
            enabled = enabled,
            useLocalOverride = useLocalOverride,
            contentPadding = contentPadding,
            interactionSource = interactionSource,
            content = content,
        )
    }
}

/**
 * Outlined variant with primary content colour and the border from
 * NovaButtonDefaults.outlinedButtonBorder(); disabled colours use the same 10% and 38% onSurface
 * alphas as the other variants.
 */
@Suppress("ComposeComposableModifier")
@Deprecated("Use NovaTextButton instead")
@Composable
fun NovaOutlinedButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shapes: ButtonShapes = NovaButtonDefaults.shapes(),
    useLocalOverride: Boolean = true,
    contentPadding: PaddingValues = NovaButtonDefaults.contentPaddingFor(NovaButtonDefaults.MinHeight),
    interactionSource: MutableInteractionSource? = null,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) {
    // Providing DefaultNovaButtonOverride here means this variant never picks up a premium
    // override from an outer ProvideButtonFeature, even with useLocalOverride = true; the content
    // lambda inside also sees the default override.
    CompositionLocalProvider(
        LocalNovaButtonType provides NovaButtonType.Outlined,
        LocalNovaButtonOverride provides DefaultNovaButtonOverride,
    ) {
        NovaButton(
            onClick = onClick,
            shapes = shapes,
            colors = NovaButtonDefaults.outlinedButtonColors(
                contentColor = NovaTheme.colorScheme.primary,
                disabledContainerColor = NovaTheme.colorScheme.onSurface.copy(
                    alpha = 0.1f,
                ),
                disabledContentColor = NovaTheme.colorScheme.onSurface.copy(
                    alpha = 0.38f,
                ),
            ),
            border = NovaButtonDefaults.outlinedButtonBorder(),
            modifier = modifier,
            enabled = enabled,
            useLocalOverride = useLocalOverride,
            contentPadding = contentPadding,
            interactionSource = interactionSource,
            content = content,
        )
    }
}

/**
 * Tonal variant: tonalButtonContainer behind onPrimaryContainer content, with the same disabled
 * alphas.
 */
@Suppress("ComposeComposableModifier")
@Composable
fun NovaTonalButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shapes: ButtonShapes = NovaButtonDefaults.shapes(),
    useLocalOverride: Boolean = true,
    contentPadding: PaddingValues = NovaButtonDefaults.contentPaddingFor(NovaButtonDefaults.MinHeight),
    interactionSource: MutableInteractionSource? = null,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) {
    // Unlike the outlined variant, only the type is provided here, so an override set by an outer
    // ProvideButtonFeature still reaches this button.
    CompositionLocalProvider(
        LocalNovaButtonType provides NovaButtonType.Tonal,
    ) {
        NovaButton(
            onClick = onClick,
            shapes = shapes,
            colors = NovaButtonDefaults.buttonColors(
                containerColor = NovaTheme.colorScheme.tonalButtonContainer,
                contentColor = NovaTheme.colorScheme.onPrimaryContainer,
                disabledContainerColor = NovaTheme.colorScheme.onSurface.copy(
                    alpha = 0.1f,
                ),
                disabledContentColor = NovaTheme.colorScheme.onSurface.copy(
                    alpha = 0.38f,
                ),
            ),
            modifier = modifier,
            enabled = enabled,
            useLocalOverride = useLocalOverride,
            contentPadding = contentPadding,
            interactionSource = interactionSource,
            content = content,
        )
    }
}

/**
 * Text variant: primary content colour from textButtonColors and no border; like the filled and
 * tonal variants it keeps whatever override the surrounding scope provides.
 */
@Suppress("ComposeComposableModifier")
@Composable
fun NovaTextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shapes: ButtonShapes = NovaButtonDefaults.shapes(),
    useLocalOverride: Boolean = true,
    contentPadding: PaddingValues = NovaButtonDefaults.contentPaddingFor(NovaButtonDefaults.MinHeight),
    interactionSource: MutableInteractionSource? = null,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) {
    CompositionLocalProvider(
        LocalNovaButtonType provides NovaButtonType.Text,
    ) {
        NovaButton(
            onClick = onClick,
            shapes = shapes,
            colors = NovaButtonDefaults.textButtonColors(
                contentColor = NovaTheme.colorScheme.primary,
                disabledContainerColor = NovaTheme.colorScheme.onSurface.copy(
                    alpha = 0.1f,
                ),
                disabledContentColor = NovaTheme.colorScheme.onSurface.copy(
                    alpha = 0.38f,
                ),
            ),
            modifier = modifier,
            enabled = enabled,
            useLocalOverride = useLocalOverride,
            contentPadding = contentPadding,
            interactionSource = interactionSource,
            content = content,
        )
    }
}
