/*
 * Builds the switch's colours and ripple from NovaTheme. primaryColors watches an
 * InteractionSource and is recomputed when press, focus or hover changes, so it needs the same
 * source the Switch uses. primaryRippleConfiguration picks the ripple colour from the checked
 * state.
 */
package com.meltarix.portal.android.designsystem.component.toggle

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import com.meltarix.portal.android.designsystem.theme.NovaTheme

object NovaSwitchDefaults {
    @Composable
    internal fun primaryColors(interactionSource: InteractionSource): SwitchColors {
        // Each flag is a State read by delegation, so a change in any of them recomposes the
        // caller and rebuilds the colours.
        val isPressed by interactionSource.collectIsPressedAsState()
        val isFocused by interactionSource.collectIsFocusedAsState()
        val isHovered by interactionSource.collectIsHoveredAsState()
        // The unchecked thumb is highlighted while the user interacts with the switch
        val isInteracting = isPressed || isFocused || isHovered

        // The icon slots are left Unspecified because NovaSwitch passes no thumb content.
        return SwitchDefaults.colors(
            checkedThumbColor = NovaTheme.colorScheme.onPrimary,
            checkedTrackColor = NovaTheme.colorScheme.primary,
            checkedBorderColor = Color.Unspecified,
            checkedIconColor = Color.Unspecified,
            uncheckedThumbColor = if (isInteracting) NovaTheme.colorScheme.onSurfaceVariant else NovaTheme.colorScheme.outline,
            uncheckedTrackColor = NovaTheme.colorScheme.surfaceContainerHighest,
            uncheckedBorderColor = NovaTheme.colorScheme.outline,
            uncheckedIconColor = Color.Unspecified,
            disabledCheckedThumbColor = NovaTheme.colorScheme.surface,
            disabledCheckedTrackColor = NovaTheme.colorScheme.onSurface.copy(alpha = DISABLED_BACKGROUND_OPACITY),
            disabledCheckedBorderColor = Color.Unspecified,
            disabledCheckedIconColor = Color.Unspecified,
            disabledUncheckedThumbColor = NovaTheme.colorScheme.onSurface.copy(alpha = DISABLED_THUMB_OPACITY),
            disabledUncheckedTrackColor = NovaTheme.colorScheme.surfaceVariant.copy(alpha = DISABLED_BACKGROUND_OPACITY),
            disabledUncheckedBorderColor = NovaTheme.colorScheme.onSurface.copy(alpha = DISABLED_BACKGROUND_OPACITY),
            disabledUncheckedIconColor = Color.Unspecified,
        )
    }

    @Composable
    internal fun primaryRippleConfiguration(selected: Boolean): RippleConfiguration {
        // A checked switch ripples in primary and an unchecked one in onSurface; NovaSwitch passes
        // its checked flag here as selected.
        val rippleColor = if (selected) NovaTheme.colorScheme.primary else NovaTheme.colorScheme.onSurface

        return RippleConfiguration(
            color = rippleColor,
            rippleAlpha = null,
        )
    }

    /**
     * This is the same 0.38 that NovaRadioButton uses to dim a disabled button. Disabled tracks
     * and borders use the lighter 0.1 below.
     */
    private const val DISABLED_THUMB_OPACITY = 0.38f
    private const val DISABLED_BACKGROUND_OPACITY = 0.1f
}
