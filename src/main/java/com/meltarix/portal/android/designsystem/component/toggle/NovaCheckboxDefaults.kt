/*
 * Holds the stroke, opacity, color and ripple values that NovaCheckbox reads for each variant,
 * taking colors from NovaTheme's color scheme. The Primary colors watch the interaction source
 * passed in, so the unchecked outline changes while the user interacts. The Error colors and both
 * ripple configurations do not depend on interactions.
 */
package com.meltarix.portal.android.designsystem.component.toggle

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.StrokeCap

import com.meltarix.portal.android.designsystem.theme.NovaTheme

object NovaCheckboxDefaults {
    /**
     * Reuses Material's default width; NovaCheckbox floors its pixel value before drawing.
     */
    internal val strokeWidth = CheckboxDefaults.StrokeWidth
    internal val strokeCap = StrokeCap.Round

    /**
     * Applied by NovaCheckbox as an alpha over the whole disabled control.
     */
    const val DISABLED_CONTENT_OPACITY = 0.38f

    @Composable
    internal fun primaryColors(source: InteractionSource): CheckboxColors {
        // Each collected state recomposes this function when that kind of interaction starts or
        // ends on the source.
        val isPressed by source.collectIsPressedAsState()
        val isFocused by source.collectIsFocusedAsState()
        val isHovered by source.collectIsHoveredAsState()
        // Any single interaction is enough, so a focused checkbox that is not pressed still
        // counts.
        val isInteracting = isPressed || isFocused || isHovered

        val primary = NovaTheme.colorScheme.primary
        // The unchecked outline is emphasized while the user interacts with the checkbox
        val uncheckedColor = if (isInteracting) {
            NovaTheme.colorScheme.onSurface
        } else {
            NovaTheme.colorScheme.onSurfaceVariant
        }

        // Both disabled colors are onSurface, so a disabled checkbox shows no primary tint.
        return CheckboxDefaults.colors(
            checkedColor = primary,
            uncheckedColor = uncheckedColor,
            checkmarkColor = NovaTheme.colorScheme.onPrimary,
            disabledCheckedColor = NovaTheme.colorScheme.onSurface,
            disabledUncheckedColor = NovaTheme.colorScheme.onSurface,
        )
    }

    @Composable
    internal fun errorColors(): CheckboxColors {
        // The unchecked outline uses the same error color as the checked fill, so both states stay
        // red and no interaction source is needed.
        return CheckboxDefaults.colors(
            checkedColor = NovaTheme.colorScheme.error,
            uncheckedColor = NovaTheme.colorScheme.error,
            checkmarkColor = NovaTheme.colorScheme.onPrimary,
            disabledCheckedColor = NovaTheme.colorScheme.onSurface,
            disabledUncheckedColor = NovaTheme.colorScheme.onSurface,
        )
    }

    @Composable
    internal fun primaryRippleConfiguration(checked: Boolean): RippleConfiguration {
        // The ripple follows the checked state, with primary when checked and onSurface when
        // unchecked; a null rippleAlpha leaves the alpha to the ripple's defaults.
        val color = if (checked) NovaTheme.colorScheme.primary else NovaTheme.colorScheme.onSurface
        return RippleConfiguration(color = color, rippleAlpha = null)
    }

    @Composable
    internal fun errorRippleConfiguration(): RippleConfiguration {
        return RippleConfiguration(color = NovaTheme.colorScheme.error, rippleAlpha = null)
    }
}
