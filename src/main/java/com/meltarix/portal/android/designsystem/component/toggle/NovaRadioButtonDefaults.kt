/*
 * Radio button counterpart of the checkbox defaults. It derives colors from the shared interaction
 * source so the unselected ring is emphasized during interaction. It also gives a ripple tint and
 * a disabled opacity.
 */
package com.meltarix.portal.android.designsystem.component.toggle

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue

import com.meltarix.portal.android.designsystem.theme.NovaTheme

object NovaRadioButtonDefaults {
    /**
     * Same fade value as the checkbox.
     */
    const val DISABLED_CONTENT_OPACITY = 0.38f

    @Composable
    internal fun primaryColors(source: InteractionSource): RadioButtonColors {
        val isPressed by source.collectIsPressedAsState()
        val isFocused by source.collectIsFocusedAsState()
        val isHovered by source.collectIsHoveredAsState()
        // True if any of press, focus or hover is active.
        val isInteracting = isPressed || isFocused || isHovered

        val primary = NovaTheme.colorScheme.primary
        // The unselected ring is emphasized while the user interacts with the radio button
        val unselectedColor = if (isInteracting) {
            NovaTheme.colorScheme.onSurface
        } else {
            NovaTheme.colorScheme.onSurfaceVariant
        }

        // Disabled selected and unselected states both use onSurface.
        return RadioButtonDefaults.colors(
            selectedColor = primary,
            unselectedColor = unselectedColor,
            disabledSelectedColor = NovaTheme.colorScheme.onSurface,
            disabledUnselectedColor = NovaTheme.colorScheme.onSurface,
        )
    }

    /**
     * Unlike the checkbox, the tint depends on whether the button is enabled, not on whether it is
     * selected.
     */
    @Composable
    internal fun primaryRippleConfiguration(enabled: Boolean): RippleConfiguration {
        val color = if (enabled) NovaTheme.colorScheme.primary else NovaTheme.colorScheme.onSurface
        return RippleConfiguration(color = color, rippleAlpha = null)
    }
}
