/*
 * Supplies the Nova navigation bar's colors and window insets. Each color is read from
 * NovaTheme.colorScheme during composition, so it follows the current theme.
 */
package com.meltarix.portal.android.designsystem.component.navigation

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.designsystem.theme.color.contentColorFor

object NovaNavigationDefaults {

    @Composable
    fun navigationContentColor(): Color {
        // Derived through contentColorFor from the container color, so the two stay paired if the
        // container changes.
        return NovaTheme.colorScheme.contentColorFor(navigationContainerColor())
    }

    @Composable
    fun navigationContainerColor(): Color {
        return NovaTheme.colorScheme.surfaceVariant
    }

    @Composable
    fun navigationSelectedItemColor(): Color {
        return NovaTheme.colorScheme.onPrimaryContainer
    }

    @Composable
    fun navigationIndicatorColor(): Color {
        return NovaTheme.colorScheme.primaryContainer
    }

    /**
     * Joins the system-bar and cutout insets, then keeps only the start, end and bottom sides and
     * drops the top.
     */
    val windowInsets: WindowInsets
        @Composable
        get() = WindowInsets.systemBars.union(WindowInsets.displayCutout).only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom)
}
