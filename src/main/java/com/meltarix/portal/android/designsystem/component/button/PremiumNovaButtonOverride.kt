/*
 * Renders a Nova button in a premium style by passing the scope's click handler, enabled state,
 * modifier, padding and content through PremiumSurface. ButtonContent reads the current button
 * type from LocalNovaButtonType. It then asks three private helpers for that type's container
 * brush, content color and text style. Each helper handles only Text, Filled and Tonal and throws
 * IllegalStateException for any other type. The pressed state collected from the interaction
 * source drives the animated shape of the surface.
 */
package com.meltarix.portal.android.designsystem.component.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.foundation.premium.PremiumSurface
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.designsystem.theme.color.novaHorizontalGradient
import com.meltarix.portal.android.designsystem.theme.provider.ProvideContentColorTextStyle

/**
 * Premium button override that wrap the styles in [PremiumSurface].
 */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
internal object PremiumNovaButtonOverride : NovaButtonOverride {

    /**
     * Custom button content composition that wrap the styles in [PremiumSurface].
     */
    @Composable
    override fun ButtonContent(scope: NovaButtonScope) {
        val type = LocalNovaButtonType.current
        // Falls back to a remembered source so press state can still be collected. The same
        // instance goes to PremiumSurface, so the shape animation follows that surface's own
        // presses.
        val interactionSource = scope.interactionSource ?: remember { MutableInteractionSource() }
        val containerBrush = containerBrush(type, scope.colors)
        val contentColor = contentColor(type)
        val textStyle = textStyle(type)
        val motionScheme = MaterialTheme.motionScheme
        val isPressed = interactionSource.collectIsPressedAsState().value
        // The shape is recomputed whenever isPressed flips, animating between the scope's shapes
        // with the theme's default effects spec.
        val animatedButtonShape = shapeByInteraction(scope.shapes, isPressed, motionScheme.defaultEffectsSpec())
        PremiumSurface(
            onClick = scope.onClick,
            color = containerBrush,
            contentColor = contentColor,
            modifier = scope.modifier.semantics(mergeDescendants = false) {
                // Exposes the surface as a button to accessibility services without merging its
                // descendants into that node.
                role = Role.Button
            },
            enabled = scope.enabled,
            shape = animatedButtonShape,
            shadowElevation = 0.dp,
            interactionSource = interactionSource
        ) {
            // Provides both color and style together so every Text inside the Row's content
            // inherits them without setting its own.
            ProvideContentColorTextStyle(color = contentColor, style = textStyle) {
                // The minimum size is applied outside the padding, so a button with large padding
                // can grow beyond it but never shrinks below it.
                Row(
                    modifier = Modifier
                        .defaultMinSize(NovaButtonDefaults.MinWidth, NovaButtonDefaults.MinHeight)
                        .padding(scope.contentPadding),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                    content = scope.content
                )
            }
        }
    }

    @Composable
    private fun containerBrush(type: NovaButtonType, colors: ButtonColors): Brush {
        return when (type) {
            // A transparent solid fill leaves only the label visible for text buttons.
            NovaButtonType.Text -> SolidColor(Color.Transparent)
            // Filled ignores the scope's colors entirely and always uses the premium horizontal
            // gradient.
            NovaButtonType.Filled -> novaHorizontalGradient(true)
            // Tonal is the only type whose container comes from the passed ButtonColors.
            NovaButtonType.Tonal -> SolidColor(colors.containerColor)
            else -> throwUnsupportedNovaButtonType(type)
        }
    }

    @Composable
    private fun contentColor(type: NovaButtonType): Color {
        return when (type) {
            NovaButtonType.Text -> NovaTheme.colorScheme.premiumTextButton
            NovaButtonType.Filled -> NovaTheme.colorScheme.onPremiumGradientButton
            NovaButtonType.Tonal -> NovaTheme.colorScheme.onTonalButtonContainerPremium
            else -> throwUnsupportedNovaButtonType(type)
        }
    }

    @Composable
    private fun textStyle(type: NovaButtonType): TextStyle =
        when (type) {
            // The Text and Tonal styles embed the same color that contentColor returns for them,
            // while Filled keeps labelLarge's own color.
            NovaButtonType.Text -> NovaTheme.typography.labelLarge.copy(color = NovaTheme.colorScheme.premiumTextButton)
            NovaButtonType.Filled -> NovaTheme.typography.labelLarge
            NovaButtonType.Tonal -> NovaTheme.typography.labelLarge.copy(color = NovaTheme.colorScheme.onTonalButtonContainerPremium)
            else -> throwUnsupportedNovaButtonType(type)
        }

    /**
     * The Nothing return type lets this call stand as the fallback branch of each when expression.
     */
    private fun throwUnsupportedNovaButtonType(type: NovaButtonType): Nothing = throw IllegalStateException(
        "Premium variant is not supported for button type: $type",
    )
}
