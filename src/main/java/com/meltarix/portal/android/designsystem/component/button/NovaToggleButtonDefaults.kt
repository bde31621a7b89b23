/*
 * Gives toggle buttons their styling: no elevation, Material's default icon spacing, and theme
 * colors for the unchecked, checked and disabled states. Each getter is @Composable and reads the
 * current NovaTheme on every call.
 */
package com.meltarix.portal.android.designsystem.component.button

import androidx.compose.material3.ToggleButtonElevation
import androidx.compose.material3.ToggleButtonColors
import androidx.compose.material3.ToggleButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.theme.NovaTheme

internal object NovaToggleButtonDefaults {

    /**
     * All four elevations are zero, so pressing, focusing or hovering never lifts the button.
     */
    val elevation: ToggleButtonElevation
        @Composable get() = ToggleButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            focusedElevation = 0.dp,
            hoveredElevation = 0.dp,
        )

    val IconSpacing: Dp
        @Composable get() = ToggleButtonDefaults.IconSpacing

    val colors: ToggleButtonColors
        @Composable get() = ToggleButtonDefaults.colors(
            containerColor = NovaTheme.colorScheme.surfaceContainerHighest,
            contentColor = NovaTheme.colorScheme.onSurfaceVariant,
            disabledContainerColor = NovaTheme.colorScheme.onSurface.copy(alpha = 0.10f),
            disabledContentColor = NovaTheme.colorScheme.onSurface.copy(alpha = 0.38f),
            checkedContainerColor = NovaTheme.colorScheme.primaryContainer,
            checkedContentColor = NovaTheme.colorScheme.onPrimaryContainer,
        )
}
