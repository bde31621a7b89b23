/*
 * Wraps the Material 3 checkbox with the design system's strokes, colors and ripple. The variant
 * decides which colors and ripple come from NovaCheckboxDefaults. One remembered interaction
 * source goes both to the Primary colors and to the Checkbox, so the outline reacts to that
 * checkbox's own press, focus and hover. The ripple is supplied through a composition local around
 * the Checkbox. When disabled, the whole control is also faded with an alpha.
 */
package com.meltarix.portal.android.designsystem.component.toggle

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Checkbox
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity

import kotlin.math.floor

@Composable
fun NovaCheckbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    variant: NovaCheckboxVariant = NovaCheckboxVariant.Primary,
) {
    val density = LocalDensity.current
    // The pixel width is floored so that checkmark and outline get whole pixels, for example
    // 5.25px becomes 5px.
    val roundedStrokeWidth = floor(density.run { NovaCheckboxDefaults.strokeWidth.toPx() })
    val checkmarkStroke = Stroke(width = roundedStrokeWidth, cap = NovaCheckboxDefaults.strokeCap)
    val outlineStroke = Stroke(width = roundedStrokeWidth)
    // Remembered so the same instance survives recomposition; the colors only see interactions if
    // they watch the source the Checkbox emits to.
    val interactionSource = remember { MutableInteractionSource() }

    val colors = when (variant) {
        NovaCheckboxVariant.Primary -> NovaCheckboxDefaults.primaryColors(interactionSource)
        NovaCheckboxVariant.Error -> NovaCheckboxDefaults.errorColors()
    }

    val rippleConfiguration = when (variant) {
        NovaCheckboxVariant.Primary -> NovaCheckboxDefaults.primaryRippleConfiguration(checked)
        NovaCheckboxVariant.Error -> NovaCheckboxDefaults.errorRippleConfiguration()
    }

    // Placed before the caller's modifier, so the fade covers the caller's decorations too, on top
    // of the disabled colors.
    val alphaModifier = if (enabled) Modifier else Modifier.alpha(NovaCheckboxDefaults.DISABLED_CONTENT_OPACITY)

    // The Checkbox reads its ripple from this local, so it must be provided around it.
    CompositionLocalProvider(LocalRippleConfiguration provides rippleConfiguration) {
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            checkmarkStroke = checkmarkStroke,
            outlineStroke = outlineStroke,
            modifier = alphaModifier.then(modifier),
            enabled = enabled,
            colors = colors,
            interactionSource = interactionSource,
        )
    }
}
