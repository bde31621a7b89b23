/*
 * Wraps the Material 3 short navigation bar and its items so they take their colors from
 * NovaTheme's color scheme instead of the Material defaults. NovaShortNavigationBar supplies the
 * container and content colors and hosts whatever items are passed in content. Each
 * NovaShortNavigationBarItem inside it passes selection, click, icon, label and enabled state
 * straight through and only fixes the selected and unselected colors.
 */
package com.meltarix.portal.android.designsystem.component.navigation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.NavigationItemIconPosition
import androidx.compose.material3.ShortNavigationBar
import androidx.compose.material3.ShortNavigationBarDefaults
import androidx.compose.material3.ShortNavigationBarItem
import androidx.compose.material3.ShortNavigationBarItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.designsystem.theme.color.contentColorFor

@Composable
fun NovaShortNavigationBar(
    modifier: Modifier = Modifier,
    windowInsets: WindowInsets = NovaShortNavigationBarDefaults.windowInsets,
    content: @Composable () -> Unit,
) {
    // Named and positional arguments are mixed here. Kotlin accepts this only while each
    // positional argument stays in its declared slot: modifier first, then the two colors, then
    // windowInsets, arrangement and content. The content color is derived from surfaceVariant
    // through contentColorFor, so it follows whatever surfaceVariant the theme defines. The
    // arrangement is left at the Material default.
    ShortNavigationBar(
        modifier,
        containerColor = NovaTheme.colorScheme.surfaceVariant,
        contentColor = NovaTheme.colorScheme.contentColorFor(NovaTheme.colorScheme.surfaceVariant),
        windowInsets,
        ShortNavigationBarDefaults.arrangement,
        content
    )
}

@Composable
fun NovaShortNavigationBarItem(
    selected: Boolean,
    onClick: () -> Unit,
    icon: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    iconPosition: NavigationItemIconPosition = NovaShortNavigationBarItemDefaults.iconPosition,
    label: (@Composable () -> Unit)? = null,
) {
    // Selected items show an onPrimaryContainer icon and label on a primaryContainer indicator.
    // The selected label color is set for both the top and start icon positions, so changing
    // iconPosition keeps it. Unselected items use onSurfaceVariant for both icon and text. Colors
    // not named here keep the Material defaults.
    ShortNavigationBarItem(
        selected = selected,
        onClick = onClick,
        icon = icon,
        label = label,
        modifier = modifier,
        enabled = enabled,
        iconPosition = iconPosition,
        colors = ShortNavigationBarItemDefaults.colors(
            selectedIconColor = NovaTheme.colorScheme.onPrimaryContainer,
            selectedTextColorTopIconPosition = NovaTheme.colorScheme.onPrimaryContainer,
            selectedTextColorStartIconPosition = NovaTheme.colorScheme.onPrimaryContainer,
            selectedIndicatorColor = NovaTheme.colorScheme.primaryContainer,
            unselectedIconColor = NovaTheme.colorScheme.onSurfaceVariant,
            unselectedTextColor = NovaTheme.colorScheme.onSurfaceVariant,
        ),
    )
}

@Preview
@Composable
private fun NovaShortNavigationPreview() {
    // Reads the brand from LocalNovaBrand and applies NovaTheme with it, so the preview renders
    // under that brand's theme.
    NovaTheme(LocalNovaBrand.current) {
        Column {
        }
    }
}
