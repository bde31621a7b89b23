/*
 * Chip colors are read from NovaTheme.colorScheme through composable getters, so they follow the
 * active theme. The label and icon colors are derived from containerColor, so changing it shifts
 * all three.
 */
package com.meltarix.portal.android.designsystem.component.chip

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.designsystem.theme.color.contentColorFor

public object NovaChipDefaults {
    /**
     * The three content colors below are matched against this value.
     */
    public val containerColor: Color
        @Composable get() = NovaTheme.colorScheme.surfaceContainer

    public val labelColor: Color
        @Composable get() = NovaTheme.colorScheme.contentColorFor(
            backgroundColor = containerColor
        )

    public val leadingIconColor: Color
        @Composable get() = NovaTheme.colorScheme.contentColorFor(
            backgroundColor = containerColor
        )

    public val trailingIconColor: Color
        @Composable get() = NovaTheme.colorScheme.contentColorFor(
            backgroundColor = containerColor
        )
}
